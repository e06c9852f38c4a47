/*
 * Carries List of NeighborCell so Gson can supply an adapter for neighbor cells.
 */
package serialization;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.cell.NeighborCell;

import java.util.List;

public final class NeighborCellListType extends TypeToken<List<NeighborCell>> {
}
