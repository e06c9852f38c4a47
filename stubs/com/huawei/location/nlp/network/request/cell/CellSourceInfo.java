/* Stand-in for the location SDK class CellSourceInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request.cell;

import java.util.List;

public class CellSourceInfo {
    public CurrentCell currentCell;
    public List<NeighborCell> neighborCells;
}
