package com.dorvovan.oaf.apiv3.device.scanner;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Utils;
import java.util.Iterator;
import java.util.Set;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public interface ImageDecoder {
    void open(Set<SymbolEnum> symbolEnums);

    String decode(byte[] data, int width, int height);

    void close();

}
