/*
 * Turns 1-bit BMP images into printer bitmap data in several layouts, and converts BMPs with 3
 * bytes per pixel into 1-bit ones. Each reader parses the 14-byte file header and the 40-byte info
 * header, rejects images that are not 1 bit per pixel, and inverts bytes when the first palette
 * byte is zero. When it inverts, it also clears the bits past the image width, and it reorders the
 * bottom-up file rows so the top row comes first. readBmpBytes feeds bitmapToRasterBytes, which
 * cuts the rows into 16-row bands of ESC * commands, while loadBitmapFile and convertBmpBytes
 * repack rows into 8-row column bands with a 4-byte trailer that mergeBmpFiles and
 * combineBmpStreams concatenate behind a 3-byte prefix. All methods are static and share no state.
 */
package com.galvedex.print.bitmap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapUtils2 {

    /**
     * 读取BMP文件(单色)，返回以空格分隔的十六进制字符串
     */
    public static String
    readMonoBmpHex(String file) {
        // Returns the empty string on a format mismatch, on a bit depth other than 1, or on any
        // exception; otherwise it returns the 8 header entries followed by the pixel rows in
        // top-down order, joined as hex text.
        InputStream in = null;
        String result = "";
        try {
            in = new FileInputStream(file);
            byte[] tmp = new byte[14];
            // Only the first two bytes of the 14-byte file header are kept for the format check;
            // the pixel data offset stored there is not used, so the rows are taken to start right
            // after the palette.
            in.read(tmp, 0, 14);
            tmp = new byte[]{tmp[0], tmp[1]};
            String sysString = "";
            if (!sysString.equals(new String(tmp))) {
                System.out.println("Image format is not correct...");
                return "";
            }
            tmp = new byte[40];
            in.read(tmp, 0, 40);
            // Width and height are little-endian 32-bit values at offsets 4 and 8 of the info
            // header, and offsets 14-15 hold the bits per pixel.
            int width = (((tmp[7] & 0xFF) << 24) + ((tmp[6] & 0xFF) << 16) + ((tmp[5] & 0xFF) << 8) + (tmp[4] & 0xFF));
            int height = ((((tmp[11] & 0xFF) << 24)) + (((tmp[10] & 0xFF) << 16)) + ((tmp[9] & 0xFF) << 8) + (tmp[8] & 0xFF));

            // 每像素位数
            int digit = (tmp[14] & 0xFF) | ((tmp[15] & 0xFF) << 8);
            // The palette has 2^bits entries of 4 bytes each, so a 1-bit image has 8 palette
            // bytes; reading them leaves the stream at the first pixel byte.
            byte[] paletteData = new byte[(int) StrictMath.pow(2.0, digit) << 2];
            in.read(paletteData, 0, paletteData.length);
            // Only the first byte of palette entry 0 is tested: when it is zero, every byte is
            // inverted below so that pixels using entry 0 come out as 1 bits; otherwise bytes pass
            // through unchanged.
            boolean isBlack = paletteData[0] != 0;
            if (digit != 1) {
                System.out.println("Resource is not monochromatic image...");
                return "";
            } else {
                // Rows are padded to 32 bits: width 100 gives (100 + 31) & ~31 = 128 bits, so w1
                // is 16 bytes per row.
                int w = (width * digit + 31) & 0xFFFFFFE0;//读取的位图每行的宽，不足4的倍数补齐后
                int w1 = w >> 3;//读取的每行的字节数
                // wcount counts the whole bytes of real pixels (100 / 8 = 12), and byteCountInLine
                // is the bit index just before the first byte holding padding (12 * 8 - 1 = 95).
                int wcount = width * digit / 8;
                int byteCountInLine = (wcount << 3) - 1;
                int wSize = w1 * height;
                int outLen = 8 + wSize;
                int i, j, k;
                int hcount = height - 1;
                String[] outSource = new String[outLen];
                String[] outTemp = new String[outLen];

                // 位图打印指令头
                outSource[0] = "";
                outSource[1] = "76";
                outSource[2] = "30";
                outSource[3] = "0";
                // Header entries 4-5 hold the row byte count as low and high byte (w >> 11 equals
                // w1 >> 8), and entries 6-7 hold the height the same way.
                outSource[4] = Integer.toHexString(w1);
                outSource[5] = Integer.toHexString(w >> 11);
                outSource[6] = Integer.toHexString(height % 256);
                outSource[7] = Integer.toHexString(height >> 8);


                byte[] data = new byte[outLen];

                // The rows are read in file order, bottom row first, and data[j] is paired with
                // outSource[i] where i = j + 8, just past the header.
                in.read(data, 0, data.length - 8);
                j = 0;
                for (i = 8; i < outLen; i++) {
                    k = data[j];
                    if (!isBlack) {
                        //计算左边开始为第几个bit位
                        int bitPos = ((i - 8) << 3) % (w1 << 3);
                        // bitPos is the bit offset of this byte within its row. With width 100 and
                        // w1 16, row byte 12 gives 96, 1 past byteCountInLine, so its low 8 - 100
                        // % 8 = 4 bits get 1 + 2 + 4 + 8 added. Bytes 13 to 15 give 104 and up and
                        // become 0xFF, so after inversion their bits are 0.
                        if (bitPos >= byteCountInLine) {
                            if (bitPos - byteCountInLine < 8) {
                                //用于非1bit 8整数倍宽度位图处理，补齐该字节末尾的bit
                                for (int n = 0; n < (8 - width % 8); n++) {
                                    k += 1 << n;
                                }
                            } else {
                                k = 0b11111111;
                            }
                        }
                        // 0/1 bit反转
                        k = ~k;
                    }
                    // The & 0xFF drops the sign bits that the signed byte and the ~ leave in k, so
                    // each entry has one or two hex digits.
                    outSource[i] = Integer.toHexString((k) & 0xFF);
                    j++;
                }
                // i is 8 after this loop and keeps counting through the row loop below, so the
                // reordered rows land right after the header.
                for (i = 0; i < 8; i++) {
                    outTemp[i] = outSource[i];
                }
                // 行顺序倒转（BMP从下往上存储）
                for (k = hcount; k >= 0; k--) {
                    // Row k of the file starts at outSource index w1 * k + 8; walking k from
                    // height - 1 down to 0 emits the top image row first, while the bytes inside
                    // each row keep their order.
                    for (j = 0; j < w1; j++) {
                        outTemp[i] = outSource[w1 * k + j + 8];
                        i++;
                    }
                }
                result = joinHexStrings(outTemp);
            }
        } catch (Exception e) {
            // Any exception gives the empty string, and the finally block closes the stream on
            // every path.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    // 关闭失败时忽略
                }
            }
        }
        return result;
    }

    /**
     * 读取BMP文件(单色)
     */
    public static byte[]
    readMonoBmpBytes(String file) {
        // The header parsing, padding masks and inversion are the same as in readMonoBmpHex, and
        // null takes the place of the empty string on each early exit and on any exception.
        InputStream in = null;
        byte[] out = null;
        try {
            in = new FileInputStream(file);
            byte[] tmp = new byte[14];
            in.read(tmp, 0, 14);
            tmp = new byte[]{tmp[0], tmp[1]};
            String sysString = "";
            if (!sysString.equals(new String(tmp))) {
                System.out.println("Image format is not correct...");
                return null;
            }
            tmp = new byte[40];
            in.read(tmp, 0, 40);
            int width = (((tmp[7] & 0xFF) << 24) + ((tmp[6] & 0xFF) << 16) + ((tmp[5] & 0xFF) << 8) + (tmp[4] & 0xFF));
            int height = ((((tmp[11] & 0xFF) << 24)) + (((tmp[10] & 0xFF) << 16)) + ((tmp[9] & 0xFF) << 8) + (tmp[8] & 0xFF));

            // 每像素位数
            int digit = (tmp[14] & 0xFF) | ((tmp[15] & 0xFF) << 8);
            byte[] paletteData = new byte[(int) StrictMath.pow(2.0, digit) << 2];
            in.read(paletteData, 0, paletteData.length);
            boolean isBlack = paletteData[0] != 0;
            if (digit != 1) {
                System.out.println("Resource is not monochromatic image...");
                return null;
            } else {
                int w = (width * digit + 31) & 0xFFFFFFE0;//读取的位图每行的宽，不足4的倍数补齐后
                int w1 = w >> 3;//读取的每行的字节数
                int wcount = width * digit / 8;
                int byteCountInLine = (wcount << 3) - 1;
                int wSize = w1 * height;
                int outLen = 8 + wSize;
                int i, j, k;
                int hcount = height - 1;
                String[] outSource = new String[outLen];
                // The loops below fill out with the 8 header values and then with the rows in
                // reversed row order.
                out = new byte[outLen];

                // 位图打印指令头
                outSource[0] = "";
                outSource[1] = "76";
                outSource[2] = "30";
                outSource[3] = "0";
                outSource[4] = Integer.toHexString(w1);
                outSource[5] = Integer.toHexString(w >> 11);
                outSource[6] = Integer.toHexString(height % 256);
                outSource[7] = Integer.toHexString(height >> 8);

                byte[] data = new byte[outLen];

                in.read(data, 0, data.length - 8);
                j = 0;
                for (i = 8; i < outLen; i++) {
                    k = data[j];
                    if (!isBlack) {
                        //计算左边开始为第几个bit位
                        int bitPos = ((i - 8) << 3) % (w1 << 3);
                        if (bitPos >= byteCountInLine) {
                            if (bitPos - byteCountInLine < 8) {
                                //用于非1bit 8整数倍宽度位图处理，补齐该字节末尾的bit
                                for (int n = 0; n < (8 - width % 8); n++) {
                                    k += 1 << n;
                                }
                            } else {
                                k = 0b11111111;
                            }
                        }
                        // 0/1 bit反转
                        k = ~k;
                    }
                    outSource[i] = Integer.toHexString((k) & 0xFF);
                    j++;
                }
                for (i = 0; i < 8; i++) {
                    out[i] = (byte) Integer.valueOf(outSource[i], 16).intValue();
                }
                // 行顺序倒转（BMP从下往上存储）
                for (k = hcount; k >= 0; k--) {
                    // Rows are copied from the last file row to the first, so the top image row
                    // follows the header; the bytes within a row keep their order.
                    for (j = 0; j < w1; j++) {
                        out[i] = (byte) Integer.valueOf(outSource[w1 * k + j + 8], 16).intValue();
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException el) {
                    // 关闭失败时忽略
                }
            }
        }
        return out;
    }

    /**
     * 将bmp转成打印指令方法
     */

    public static byte[]
    bitmapToRasterBytes(String file) {
        // The input is what readBmpBytes builds: 8 header bytes, then top-down rows whose count
        // has been rounded up to even. A null from it is passed on.
        byte[] tmp = readBmpBytes(file);
        if (null == tmp) {
            return null;
        }
        byte[] outArray = null;
        try {
            // (b + 256) % 256 turns a signed byte into 0..255; bytes 4-5 hold bytes per row, so
            // the shift by 3 gives the row width in dots, e.g. 48 bytes become 384 dots.
            int width = ((tmp[5] + 256) % 256 << 8) + (tmp[4] + 256) % 256;

            width = width << 3;
            int height = ((tmp[7] + 256) % 256 << 8) + (tmp[6] + 256) % 256;
            int offSet = 8;

            // bitData[n] is the mask for bit n counted from the most significant bit.
            char[] bitData = new char[8];
            bitData[0] = 128;
            bitData[1] = 64;
            bitData[2] = 32;
            bitData[3] = 16;
            bitData[4] = 8;
            bitData[5] = 4;
            bitData[6] = 2;
            bitData[7] = 1;

            // The rows are cut into bands of 16: height 40 gives 2 full bands and a remainder of 8
            // rows, so xCount is 3.
            int nYBytes = width >> 3;
            int nXCount = height >> 4;
            char nRemainYCount = (char) (height % 16);

            // 高度不是16的整数倍时多补一组
            int xCount = nXCount;
            if (nRemainYCount > 0) {
                xCount = nXCount + 1;
            }

            int err1 = nYBytes * xCount << 7;
            byte[] outdatas = new byte[err1];

            char c1 = 0;
            int k = 0;
            int m = 0;

            // m is only initialised here; the loop runs over the band index k, which keeps its
            // final value nXCount so the remainder block below works on the band after the last
            // full one. Band k writes its even-row pass at offset 2k * width and its odd-row pass
            // right after it.
            for (m = 0; k < nXCount; k++) {

                // For each dot column (byte i, bit j), one output byte gathers rows k*16, k*16+2,
                // ..., k*16+14, with the first of these rows in the most significant bit.
                for (int i = 0; i < nYBytes; ++i) {
                    // 取8个点
                    for (int j = 0; j < 8; ++j) {
                        // 高8针 第j针 i字节
                        char tmpByte = bitData[j];
                        c1 = 0;
                        for (int z = 0; z < 8; ++z) {
                            if ((((tmp[offSet + nYBytes * (k * 16 + z * 2) + i] + 256) % 256) & tmpByte) != 0) {
                                c1 += bitData[z];
                            }
                        }
                        outdatas[m] = (byte) c1;
                        ++m;
                    }
                }

                // The same as the pass above, but over the odd rows k*16+1 to k*16+15, giving the
                // second pass.
                for (int i = 0; i < nYBytes; ++i) {
                    // 取8个点
                    for (int j = 0; j < 8; ++j) {
                        // 低8针 第j针 i字节
                        char tmpByte = bitData[j];
                        c1 = 0;
                        for (int z = 0; z < 8; ++z) {
                            if ((((tmp[offSet + nYBytes * (k * 16 + z * 2 + 1) + i] + 256) % 256) & tmpByte) != 0) {
                                c1 += bitData[z];
                            }
                        }
                        outdatas[m] = (byte) c1;
                        ++m;
                    }
                }
            }

            if (nRemainYCount > 0) {

                // zi rounds half the remainder up; because readBmpBytes makes the height even, the
                // remainder is even and both passes take nRemainYCount / 2 rows. For example, 6
                // leftover rows give rows 0, 2, 4 and rows 1, 3, 5 of the band, and the unused low
                // bits stay 0.
                int zi = nRemainYCount % 2 > 0 ? nRemainYCount / 2 + 1 : nRemainYCount / 2;

                for (int i = 0; i < nYBytes; ++i) {
                    // 取8个点
                    for (int j = 0; j < 8; ++j) {
                        // 高8针 第j针 i字节
                        char tmpByte = bitData[j];
                        c1 = 0;
                        for (int z = 0; z < nRemainYCount / 2; ++z) {

                            if ((((tmp[offSet + nYBytes * (k * 16 + z * 2) + i] + 256) % 256) & tmpByte) != 0) {
                                c1 += bitData[z];
                            }
                        }
                        outdatas[m] = (byte) c1;
                        ++m;

                    }
                }

                for (int i = 0; i < nYBytes; ++i) {
                    // 取8个点
                    for (int j = 0; j < 8; ++j) {
                        // 低8针 第j针 i字节
                        c1 = 0;
                        char tmpByte = bitData[j];
                        for (int z = 0; z < zi; ++z) {
                            if (((tmp[offSet + nYBytes * (k * 16 + z * 2 + 1) + i] + 256) % 256 & tmpByte) != 0) {
                                c1 += bitData[z];
                            }
                        }

                        outdatas[m] = (byte) c1;
                        ++m;

                    }
                }

            }

            // 每16点行输出两条 ESC * 位图指令，每条后接 ESC J 走纸
            outArray = new byte[((nYBytes << 4) + 16) * xCount];
            // Each band takes 5 command bytes, width data bytes and 3 feed bytes, twice over, so 2
            // * width + 16 = 16 * nYBytes + 16 bytes.
            int pos = 0;
            for (int i = 0; i < xCount; ++i) {
                outArray[pos] = 27;
                outArray[pos + 1] = 42;
                outArray[pos + 2] = 1;
                // The dot count is sent as low byte then high byte, e.g. 384 dots become 128 and
                // 1.
                outArray[pos + 3] = (byte) (width % 256);
                // highPos starts right after the 5 command bytes, and the even-row data of band i
                // is read from offset 2i * width.
                int highPos = pos + 5;
                pos += 4;
                outArray[pos] = (byte) (width / 256);
                for (int j = 0; j < width; ++j) {
                    outArray[highPos] = outdatas[(i << 1) * width + j];
                    ++highPos;
                }
                // The first pass is followed by a 1-dot feed, so the odd-row pass lands between
                // the even rows; the 15-dot feed at the end makes up the full 16 rows of the band.
                outArray[highPos] = 27;
                outArray[highPos + 1] = 74;
                outArray[highPos + 2] = 1;
                outArray[highPos + 3] = 27;
                outArray[highPos + 4] = 42;
                outArray[highPos + 5] = 1;
                outArray[highPos + 6] = (byte) (width % 256);
                int lowPos = highPos + 8;
                highPos += 7;
                outArray[highPos] = (byte) (width / 256);
                for (int j = 0; j < width; ++j) {
                    outArray[lowPos] = outdatas[((i << 1) + 1) * width + j];
                    ++lowPos;
                }
                outArray[lowPos] = 27;
                outArray[lowPos + 1] = 74;
                // pos moves past the 3 feed bytes to where the next band's command starts.
                pos = lowPos + 3;
                lowPos += 2;
                outArray[lowPos] = 15;
            }
        } catch (Exception e) {
            return null;
        }
        return outArray;
    }

    /**
     * 读取BMP文件，高度为奇数时补齐一行
     */
    public static byte[]
    readBmpBytes(String file) {
        // Unlike the readers above, this one rounds the row count up to even; the height written
        // into header entries 6-7 is that even count h, which bitmapToRasterBytes splits into even
        // and odd passes.
        InputStream in = null;
        byte[] out = null;
        try {
            in = new FileInputStream(file);
            byte[] tmp = new byte[14];
            in.read(tmp, 0, 14);
            tmp = new byte[]{tmp[0], tmp[1]};
            String sysString = "";
            if (!sysString.equals(new String(tmp))) {
                System.out.println("Image format is not correct...");
                return null;
            }
            tmp = new byte[40];
            in.read(tmp, 0, 40);

            int width = (((tmp[7] & 0xFF) << 24) + ((tmp[6] & 0xFF) << 16) + ((tmp[5] & 0xFF) << 8) + (tmp[4] & 0xFF));
            int height = ((((tmp[11] & 0xFF) << 24)) + (((tmp[10] & 0xFF) << 16)) + ((tmp[9] & 0xFF) << 8) + (tmp[8] & 0xFF));
            // k is 1 for an odd height; it sets h and pad before the pixel loop reuses k for byte
            // values, so those two must be computed first.
            int k = height % 2;

            // 每像素位数
            int digit = (tmp[14] & 0xFF) | ((tmp[15] & 0xFF) << 8);
            byte[] paletteData = new byte[(int) StrictMath.pow(2.0, digit) << 2];
            in.read(paletteData, 0, paletteData.length);
            boolean isBlack = paletteData[0] != 0;
            if (digit != 1) {
                System.out.println("Resource is not monochromatic image...");
                return null;
            } else {
                // bits is the count of real pixel bits per row, used below to find the bytes that
                // hold padding.
                int bits = width * digit;
                int w = (width * digit + 31) & 0xFFFFFFE0;
                int w1 = w >> 3;
                // An odd height such as 75 becomes 76 rows; the extra row is not read from the
                // file, and its bytes at the end of out keep their default of 0.
                int h = height + k;
                int wSize = w1 * h;
                int outLen = 8 + wSize;
                int i, j, c;
                String[] outSource = new String[outLen];
                out = new byte[outLen];

                // 位图打印指令头
                outSource[0] = "";
                outSource[1] = "76";
                outSource[2] = "30";
                outSource[3] = "0";
                outSource[4] = Integer.toHexString(w1);
                outSource[5] = Integer.toHexString(w >> 11);
                outSource[6] = Integer.toHexString(h % 256);
                outSource[7] = Integer.toHexString(h >> 8);


                byte[] data = new byte[outLen];
                // 补齐的一行不从文件读取
                int pad = k * w1;
                // The pad bytes are left out of the read and of the loops, so only w1 * height
                // bytes come from the file.
                int end = outLen - pad;
                in.read(data, 0, end - 8);
                j = 0;
                for (i = 8, c = w1; i < end; i++) {
                    k = data[j];
                    if (!isBlack) {
                        // 以下的算法只对于单色图片才有效,当宽度不是8的整数倍时,最后的bit位应该全为1
                        //取出该字节为左边开始为第几个bit位
                        int bitPos = ((i - 8) << 3) % (w1 << 3) + 8;
                        // Here bitPos is the bit just past this byte's end. For width 100, row
                        // byte 12 gives 104, 4 beyond bits, so its low 4 bits are set, while byte
                        // 13 gives 112, 12 beyond, and becomes 0xFF.
                        if (bitPos > bits) {
                            if (bitPos - bits < 8) {
                                //用于非1bit 8整数倍宽度位图处理，补齐该字节末尾的bit
                                for (int n = 0; n < (8 - width % 8); n++) {
                                    k += 1 << n;
                                }
                            } else {
                                k = 0b11111111;
                            }
                        }
                        // 0/1 bit反转
                        k = ~k;
                    }
                    // c starts at w1 and drops by 2 per byte, returning to w1 after each row, so
                    // byte p of a row is stored at w1 - 1 - p in the same row: with w1 = 4 the
                    // bytes go to offsets 3, 2, 1, 0.
                    outSource[i + c - 1] = Integer.toHexString((k) & 0xFF);
                    c -= 2;
                    if (c == -w1) {
                        c = w1;
                    }
                    j++;
                }
                for (i = 0; i < 8; i++) {
                    out[i] = (byte) Integer.valueOf(outSource[i], 16).intValue();
                }
                // Reading outSource from the last filled index back to 8 reverses the whole area.
                // Since each row was already mirrored, the net effect is reversed row order with
                // bytes in their original order, so the top image row comes first.
                for (i = 8; i < end; i++) {
                    out[i] = (byte) Integer.valueOf(outSource[wSize + 7 - i + 8 - pad], 16).intValue();
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException el) {
                    // 关闭失败时忽略
                }
            }
        }
        return out;
    }

    /**
     * 读取单色BMP文件并转换为位图数据，末尾附加4字节尺寸信息，方便其他方法使用
     *
     * @param filename 文件路径
     * @return 转换后的数据，失败时为null
     */
    public static byte[]
    loadBitmapFile(String filename) {
        // Builds column data in 8-row bands followed by a 4-byte trailer; mergeBmpFiles takes the
        // trailer from the end and moves it in front of the data.
        InputStream in = null;
        int w1;
        int wSize;
        try {
            in = new FileInputStream(filename);
            byte[] tmp = new byte[14];
            in.read(tmp, 0, 14);
            tmp = new byte[]{tmp[0], tmp[1]};
            String sysString = "";
            if (!sysString.equals(new String(tmp))) {
                System.out.println("Image format is not correct...");
                return null;
            }
            tmp = new byte[40];
            in.read(tmp, 0, 40);
            int width = ((tmp[7] & 0xFF) << 24) + ((tmp[6] & 0xFF) << 16) + ((tmp[5] & 0xFF) << 8) + (tmp[4] & 0xFF);
            int height = ((((tmp[11] & 0xFF) << 24)) + (((tmp[10] & 0xFF) << 16)) + ((tmp[9] & 0xFF) << 8) + (tmp[8] & 0xFF));

            // 每像素位数
            int digit = (tmp[14] & 0xFF) | ((tmp[15] & 0xFF) << 8);
            byte[] paletteData = new byte[(int) StrictMath.pow(2.0, digit) << 2];
            in.read(paletteData, 0, paletteData.length);
            boolean isBlack = paletteData[0] != 0;
            if (digit != 1) {
                System.out.println("Resource is not monochromatic image...");
                return null;
            } else {
                int w = (width * digit + 31) & 0xFFFFFFE0;
                w1 = w >> 3;
                int wcount = width * digit / 8;
                int byteCountInLine = (wcount << 3) - 1;
                wSize = w1 * height;
                int outLen = 8 + wSize;
                // A wSize above 65536 bytes returns null; for example, w1 48 allows at most 1365
                // rows.
                if (outLen > 65544) {
                    return null;
                } else {
                    String[] outSource = new String[outLen];
                    // 存放处理后图像
                    byte[] outArray = new byte[wSize];
                    // 位图打印指令头
                    outSource[0] = "";
                    outSource[1] = "76";
                    outSource[2] = "30";
                    outSource[3] = "0";
                    outSource[4] = Integer.toHexString(w1);
                    outSource[5] = Integer.toHexString(w >> 11);
                    outSource[6] = Integer.toHexString(height % 256);
                    outSource[7] = Integer.toHexString(height >> 8);

                    byte[] data = new byte[wSize];

                    int i;
                    in.read(data, 0, data.length);
                    int c = w1;

                    // The masking and per-row mirroring match readBmpBytes, except that bitPos is
                    // the byte's start compared with byteCountInLine; data[i - 8] is the file byte
                    // for output slot i.
                    for (i = 8; i < outLen; i++) {
                        int k = data[i - 8];
                        if (!isBlack) {
                            //计算该字节位置所在行第几bit位
                            int bitPos = ((i - 8) << 3) % (w1 << 3);
                            // 以下的算法只对于单色图片才有效,当宽度不是8的整数倍时,最后的bit位应该全为1
                            if (bitPos >= byteCountInLine) {
                                if (bitPos - byteCountInLine < 8) {
                                    for (int n = 0; n < (8 - width % 8); n++) {
                                        k = k + (1 << n);
                                    }
                                } else {
                                    k = 0b11111111;
                                }
                            }
                            // 0/1 bit反转
                            k = ~k;
                        }
                        outSource[i + c - 1] = Integer.toHexString((k) & 0xFF);
                        c -= 2;
                        if (c == -w1) {
                            c = w1;
                        }
                    }
                    // Reading outSource from index wSize + 7 down to 8 reverses the whole area,
                    // which together with the per-row mirroring leaves top-down rows in outArray,
                    // without the 8 header entries.
                    for (i = 8; i < wSize + 8; i++) {
                        outArray[i - 8] = (byte) Integer.valueOf(outSource[wSize + 8 + 7 - i], 16).intValue();
                    }

                    char[] bitData = new char[8];
                    bitData[0] = 128;
                    bitData[1] = 64;
                    bitData[2] = 32;
                    bitData[3] = 16;
                    bitData[4] = 8;
                    bitData[5] = 4;
                    bitData[6] = 2;
                    bitData[7] = 1;

                    // nYBytes equals w1. Rows are grouped in bands of 8, so a height of 20 gives 2
                    // full bands plus 4 rows, and err1 is 3 bands.
                    int nYBytes = w1 * 8 >> 3;
                    int nXCount = height >> 3;
                    char nRemainYCount = (char) (height % 8);

                    int err1;
                    int c1;
                    if (nRemainYCount != 0) {
                        err1 = nXCount + 1;
                    } else {
                        err1 = nXCount;
                    }

                    // The output holds one byte per dot column and band, that is w1 * 8 columns
                    // times err1 bands, plus 4 trailer bytes.
                    int outLen2 = nYBytes * err1 << 3;
                    byte[] outdatas = new byte[outLen2 + 4];

                    for (i = 0; i < outLen2; i++) {
                        outdatas[i] = -1;
                    }

                    for (int j = 0; j < nYBytes; ++j) {
                        int k;
                        for (k = 0; k < nXCount; ++k) {
                            for (i = 0; i < 8; ++i) {
                                char tmpByte = bitData[i];
                                c1 = 0;
                                for (int z = 0; z < 8; ++z) {
                                    // For column j * 8 + i and band k, bit z from the top is taken
                                    // from row k * 8 + z, so the band's top row becomes the most
                                    // significant bit.
                                    if (((char) (outArray[((k << 3) + z) * nYBytes + j] & 255) & tmpByte) != 0) {
                                        c1 += bitData[z];
                                    }
                                }

                                // Bytes are stored column by column: the err1 band bytes of one
                                // dot column sit next to each other, with column x starting at x *
                                // err1.
                                outdatas[((j << 3) + i) * err1 + k] = (byte) c1;
                            }
                        }
                        // k equals nXCount after the loop, so this fills the last, partial band.
                        // Only nRemainYCount rows exist there, and the missing low bits are 0.
                        if (nRemainYCount != 0) {
                            for (i = 0; i < 8; ++i) {
                                c1 = 0;
                                char tmpByte = bitData[i];
                                for (int z = 0; z < nRemainYCount; ++z) {
                                    if (((char) (outArray[((k << 3) + z) * nYBytes + j] & 255) & tmpByte) != 0) {
                                        c1 += bitData[z];
                                    }
                                }
                                outdatas[((j << 3) + i) * err1 + k] = (byte) c1;
                            }
                        }
                    }

                    // Trailer: the row byte count as low and high byte (w >> 11 is w1 >> 8), then
                    // the band count as low and high byte.
                    outdatas[outLen2] = (byte) nYBytes;
                    outdatas[(outLen2 + 1)] = (byte) (w >> 11);
                    outdatas[outLen2 + 2] = (byte) err1;
                    outdatas[(outLen2 + 3)] = (byte) (err1 >> 8);
                    return outdatas;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    /**
     * 将文件合并到一个byte数组
     * 合并的黑白图片，例如 1.bmp;2.bmp;3.bmp  用分号隔开
     *
     * @param count           图片数量
     * @param mergeFileString 以分号分隔的文件路径
     * @return 合并后的数据，失败时为null
     */
    public static byte[]
    mergeBmpFiles(int count, String mergeFileString) {
        // Each loop turn consumes one path, so a path that fails to load, or fewer paths than
        // count, gives null.
        if (count <= 0 || mergeFileString.length() <= 0) {
            return null;
        }
        // A trailing ';' is added so that the last path is also ended by a separator.
        if (!mergeFileString.substring(mergeFileString.length() - 1).equals(";")) {
            mergeFileString = mergeFileString + ";";
        }
        int comBufPos = 0;
        //1、创建txtCmd
        byte[] txtCmd = new byte[513 * 1024];//格式：图片数量（1byte）＋[数据宽度 ８(2bytes) ＋ 数据长度(2bytes) 　＋ 图片数据(N byte) ] ＊N
        // (byte) count keeps only the low 8 bits of the image count.
        txtCmd[comBufPos++] = 0x1C;
        txtCmd[comBufPos++] = 0x71;
        txtCmd[comBufPos++] = (byte) count;
        //计算后直接拷贝
        int succCount = 0;
        for (int i = 0; i < count; i++) {
            // pos > 0 skips an empty path. The string is then not shortened, so later turns see
            // the same empty path, and the call ends in null through succCount.
            int pos = mergeFileString.indexOf(";", 0);
            if (pos > 0) {
                String fileStringCurr = mergeFileString.substring(0, pos);
                mergeFileString = mergeFileString.substring(pos + 1);

                loadBitmapFile(fileStringCurr);
                byte[] tmpCmd = loadBitmapFile(fileStringCurr);
                if (tmpCmd == null) {
                    return null;
                }
                //最后四个字节为尺寸信息
                int lenTmp = tmpCmd.length;
                for (int j = 4; j > 0; j--) {
                    txtCmd[comBufPos++] = tmpCmd[lenTmp - j];
                }
                //拷贝数据
                for (int j = 0; j < (lenTmp - 4); j++) {
                    txtCmd[comBufPos++] = tmpCmd[j];
                }
                succCount += 1;
            }
        }
        // Output over 512 KiB is rejected, although the buffer holds 513 KiB.
        if (comBufPos > (512 * 1024)) {
            return null;
        }
        if (succCount == count) {
            //拷贝
            byte[] data = new byte[comBufPos];
            for (int i = 0; i < comBufPos; i++) {
                data[i] = txtCmd[i];
            }
            return data;
        }
        return null;
    }

    /**
     * 将单色BMP文件的字节数据转换为位图数据，末尾附加4字节尺寸信息
     */

    public static byte[]
    convertBmpBytes(byte[] bytes) {
        // Runs the steps of loadBitmapFile on an in-memory BMP: the headers at offsets 0 and 14,
        // the palette at 54 and the pixel data right after the palette.
        int height;
        int w;
        int w1;
        byte[] out;
        try {
            byte[] tmp = new byte[14];
            System.arraycopy(bytes, 0, tmp, 0, tmp.length);
            tmp = new byte[]{tmp[0], tmp[1]};
            String sysString = "";
            if (!sysString.equals(new String(tmp))) {
                System.out.println("Image format is not correct...");
                return null;
            }
            tmp = new byte[40];
            System.arraycopy(bytes, 14, tmp, 0, tmp.length);
            //宽度
            int width = (((tmp[7] & 0xFF) << 24) + ((tmp[6] & 0xFF) << 16) + ((tmp[5] & 0xFF) << 8) + (tmp[4] & 0xFF));
            //高度
            height = ((((tmp[11] & 0xFF) << 24)) + (((tmp[10] & 0xFF) << 16)) + ((tmp[9] & 0xFF) << 8) + (tmp[8] & 0xFF));
            // 每像素位数
            int digit = (tmp[14] & 0xFF) | ((tmp[15] & 0xFF) << 8);
            //调色板长度
            byte[] paletteData = new byte[(int) StrictMath.pow(2.0, digit) << 2];
            System.arraycopy(bytes, 40 + 14, paletteData, 0, paletteData.length);

            boolean isBlack = paletteData[0] != 0;
            if (digit != 1) {
                System.out.println("Resource is not monochromatic image...");
                return null;
            } else {
                //bmp固定强制的是一行数据所占字节数为4的倍数
                //每行的字节数（w1）
                w = (width * digit + 31) & 0xFFFFFFE0;
                w1 = w >> 3;
                int wcount = width * digit / 8;
                int byteCountInLine = (wcount << 3) - 1;
                int wSize = w1 * height;
                int outLen = 8 + wSize;
                if (outLen > 65544) {
                    return null;
                }
                String[] outSource = new String[outLen];
                out = new byte[wSize];
                //打印指令头数据
                outSource[0] = "";
                outSource[1] = "76";
                outSource[2] = "30";
                outSource[3] = "0";
                //图片每行的字节数
                outSource[4] = Integer.toHexString(w1);
                outSource[5] = Integer.toHexString(w >> 11);
                //图片的高
                outSource[6] = Integer.toHexString(height % 256);
                //图片的高
                outSource[7] = Integer.toHexString(height >> 8);
                byte[] out_temp = new byte[wSize];
                System.arraycopy(bytes, 14 + 40 + paletteData.length, out_temp, 0, wSize);
                int j = 0;
                int c = w1;
                // out_temp[j] feeds output slot i = j + 8. The c counter mirrors each row as in
                // readBmpBytes, and the loop below reverses the whole area, leaving top-down rows
                // in out.
                for (int i = 8; i < outLen; i++) {
                    int k = out_temp[j];
                    if (!isBlack) {
                        // 以下的算法只对于单色图片才有效,当宽度不是8的整数倍时,最后的bit位应该全为1
                        //第几个字节中的bit位
                        int bitPos = ((i - 8) << 3) % (w1 << 3);
                        if (bitPos >= byteCountInLine) {
                            if (bitPos - byteCountInLine < 8) {
                                for (int n = 0; n < (8 - width % 8); n++) {
                                    k += 1 << n;
                                }
                            } else {
                                k = 0b11111111;
                            }
                        }
                        // 0/1 bit反转
                        k = ~k;
                    }
                    //指令数组
                    outSource[i + c - 1] = Integer.toHexString((k) & 0xFF);
                    c -= 2;
                    if (c == -w1) {
                        c = w1;
                    }
                    j++;
                }
                for (int i = 8; i < outLen; i++) {
                    out[i - 8] = (byte) Integer.valueOf(outSource[wSize + 8 + 7 - i], 16).intValue();
                }
            }
        } catch (Exception e) {
            return null;
        }
        // From here on, the rows in out are packed into 8-row bands column by column, with the
        // same 4-byte trailer as loadBitmapFile.
        char[] bitData = {128, 64, 32, 16, 8, 4, 2, 1};
        try {
            //每行的字节数
            int nYBytes = w1 * 8 >> 3;
            //按8行分组的组数
            int nXCount = height >> 3;
            //高度不是8整数倍时剩余的行数
            char nRemainYCount = (char) (height % 8);
            //自动纠正组数（不是8的整数倍时，多补一组）
            int xCount;

            if (nRemainYCount != 0) {
                xCount = nXCount + 1;
            } else {
                xCount = nXCount;
            }
            //图片数据长度
            int outLen2 = nYBytes * xCount << 3;
            //额外处理4个字符
            byte[] outTemp = new byte[outLen2 + 4];
            // 填充数据
            int i;
            for (i = 0; i < outLen2; i++) {
                outTemp[i] = -1;
            }
            int j;
            int k;
            int c;
            for (j = 0; j < nYBytes; ++j) {
                for (k = 0; k < nXCount; ++k) {
                    for (i = 0; i < 8; ++i) {
                        char tmpByte = bitData[i];
                        c = 0;
                        for (int z = 0; z < 8; ++z) {
                            if (((char) (out[((k << 3) + z) * nYBytes + j] & 255) & tmpByte) != 0) {
                                c += bitData[z];
                            }
                        }
                        // Column x = j * 8 + i starts at x * xCount; its byte k holds rows k*8 to
                        // k*8+7 of that column, with the top row in bit 7.
                        outTemp[((j << 3) + i) * xCount + k] = (byte) c;
                    }
                }
                //处理高度补齐的情况
                if (nRemainYCount != 0) {
                    // k is nXCount after the loop, which is the index of the partial band.
                    for (i = 0; i < 8; ++i) {
                        c = 0;
                        char tmpByte = bitData[i];
                        for (int z = 0; z < nRemainYCount; ++z) {
                            if (((char) (out[((k << 3) + z) * nYBytes + j] & 255) & tmpByte) != 0) {
                                c += bitData[z];
                            }
                        }
                        outTemp[((j << 3) + i) * xCount + k] = (byte) c;
                    }
                }
            }
            //额外处理4个字符
            outTemp[outLen2] = (byte) nYBytes;
            outTemp[(outLen2 + 1)] = (byte) (w >> 11);
            //组数
            outTemp[(outLen2 + 2)] = (byte) xCount;
            outTemp[(outLen2 + 3)] = (byte) (xCount >> 8);
            return outTemp;
        } catch (Exception e) {
            return null;
        }
    }

    // 合并多个BMP输入流的打印图片数据
    public static byte[]
    combineBmpStreams(InputStream[] bmoImgStream) {
        // Builds the same layout as mergeBmpFiles from open streams, with a 192 KiB limit; the
        // streams are read here but not closed.
        int count = bmoImgStream.length;
        try {
            byte[] b = new byte[193 * 1024];
            int pos = 0;
            b[pos] = 0x1C;
            pos++;
            b[pos] = 0x71;
            pos++;
            b[pos] = (byte) count;
            pos++;
            for (int i = 0; i < count; i++) {
                // available() gives the array size for each image, and a single read call is used
                // to fill it.
                byte[] imgBytes = new byte[bmoImgStream[i].available()];
                bmoImgStream[i].read(imgBytes);
                // A null for any one image makes the whole call return null.
                byte[] tmp = convertBmpBytes(imgBytes);
                if (null == tmp) {
                    return null;
                }
                int len = tmp.length;
                // The trailer bytes go first, then the data.
                for (int j = 4; j > 0; j--) {
                    b[pos] = tmp[len - j];
                    pos++;
                }
                for (int j = 0; j < (len - 4); j++) {
                    b[pos] = tmp[j];
                    pos++;
                }
            }
            if (pos > 192 * 1024) {
                return null;
            }
            //去除多余的数组
            byte[] data = new byte[pos];
            for (int i = 0; i < pos; i++) {
                data[i] = b[i];
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将十六进制字符串补齐两位后用空格连接
     *
     * @param hexStrings 十六进制字符串数组
     * @return 连接后的字符串
     */
    public static String
    joinHexStrings(String[] hexStrings) {
        // For example, {"76", "a", "ff"} gives "76 0a ff"; no space follows the last entry, and an
        // empty array gives "".
        StringBuilder builder = new StringBuilder();
        int count = 0;
        int length = hexStrings.length;
        for (int index = 0; index < length; ++index) {
            String hex = hexStrings[index];
            ++count;
            // Only one-digit strings get a leading zero; longer strings are appended as they are.
            if (hex.length() == 1) {
                hex = "0".concat(String.valueOf(hex));
            }

            builder.append(hex);
            if (count < hexStrings.length) {
                builder.append(" ");
            }
        }
        String result = builder.toString();
        builder.delete(0, result.length());
        return result;
    }

    public static boolean
    convertBmpToMono(String lFileName, String mFileName) {
        // Reads a BMP whose pixels are taken as 3 bytes each (blue, green, red) and writes a 1-bit
        // BMP of the same size to mFileName. It returns true once every row has been processed,
        // and false on a format mismatch or any exception.
        boolean ret = false;
        InputStream lFileStream = null;
        OutputStream mFileStream = null;

        try {
            lFileStream = new FileInputStream(lFileName);
            mFileStream = new FileOutputStream(mFileName);

            int rdpos;
            int wrpos;
            byte[] ptr;
            int lwid;
            byte lcolor;
            int lheight;
            int r;
            int i;
            int bw;
            byte color;
            int lmwidth;

            //
            // 读取文件位图信息
            //
            byte[] mbm = new byte[14];
            lFileStream.read(mbm, 0, 14);
            byte[] sys = {mbm[0], mbm[1]};
            String cu = "";
            if (!cu.equals(new String(sys))) {
                System.out.println("Image format is not correct...");
                return false;
            }

            byte[] bm = new byte[40]; // 位图信息头信息
            lFileStream.read(bm, 0, 40);
            //
            // 原图
            //
            lwid = ((bm[7] & 0xFF) << 24)
                    + ((bm[6] & 0xFF) << 16)
                    + ((bm[5] & 0xFF) << 8)
                    + (bm[4] & 0xFF);
            lheight = ((((bm[11] & 0xFF) << 24))
                    + (((bm[10] & 0xFF) << 16))
                    + ((bm[9] & 0xFF) << 8)
                    + (bm[8] & 0xFF));
            // Output rows are padded to 32 bits, so width 100 gives 128 bits, i.e. 16 bytes.
            lmwidth = (lwid + 31) & 0xFFFFFFE0;

            // 写文件位图信息
            int lmsize = (lmwidth / 8) * lheight + 62;
            // 62 is the 14-byte file header plus the 40-byte info header plus the 8-byte palette.
            // Width 100 and height 50 give 16 * 50 + 62 = 862 bytes, stored little-endian at
            // offsets 2-5, and the pixel data offset at 10 is set to 62.
            mbm[10] = 62;
            mbm[2] = (byte) (lmsize);
            mbm[3] = (byte) (lmsize >> 8);
            mbm[4] = (byte) (lmsize >> 16);
            mbm[5] = (byte) (lmsize >> 24);
            mFileStream.write(mbm);

            //
            // 写文件位图信息头信息
            //
            bm[14] = 1;
            // Only the low byte of bits per pixel is changed to 1; the rest of the info header is
            // written as it was read.
            mFileStream.write(bm);

            //
            // 写调色板信息
            //
            mbm = new byte[8];
            // Entry 0 is black and entry 1 is white, so a 1 bit below means a light pixel.
            int lth = 0;
            mbm[lth++] = 0x00; // 蓝色
            mbm[lth++] = 0x00; // 绿色
            mbm[lth++] = 0x00; // 红色
            mbm[lth++] = 0x00; // Reserved
            mbm[lth++] = (byte) 0xFF; // 蓝色
            mbm[lth++] = (byte) 0xFF; // 绿色
            mbm[lth++] = (byte) 0xFF; // 红色
            mbm[lth++] = 0x00; // Reserved
            mFileStream.write(mbm);
            //
            // 读取原始数据
            //
            for (rdpos = 0; rdpos < lheight; rdpos++) {
                bw = 0;
                wrpos = 0;
                color = 0;
                for (i = 0; i < lwid; i++) {
                    ptr = new byte[3];
                    // 原图颜色，读取失败时结束本行
                    try {
                        lFileStream.read(ptr, 0, 3);
                    } catch (Exception readExcep) {
                        break;
                    }
                    //
                    int red = ptr[2] & 0xFF;
                    int green = ptr[1] & 0xFF;
                    int blue = ptr[0] & 0xFF;
                    //
                    lcolor = (byte) ((red * 77 + green * 151 + blue * 28) >> 8);
                    //
                    if ((lcolor & 0xFF) >= 128) {
                        // The weights 77 + 151 + 28 add up to 256, so the shift by 8 gives a gray
                        // level from 0 to 255, and & 0xFF undoes the byte's sign. Pure red gives
                        // 77 * 255 >> 8 = 76, which is below 128 and so maps to black.
                        color |= 1;
                    }
                    // The new bit enters at bit 0 and moves up with each later shift, so after 8
                    // pixels the first one sits in bit 7; the shift after a write acts on zero.
                    if ((++bw == 8)) {
                        bw = 0;
                        wrpos++;
                        mFileStream.write(color);
                        color = 0;
                    }
                    color <<= 1;
                }
                // Source rows are padded to 4 bytes; width 5 uses 15 bytes, so 1 byte is skipped.
                lFileStream.skip((4 - (lwid * 3) % 4) % 4);

                // 最后一个字节不够
                if (bw != 0) {
                    // After the last pixel, color has already been shifted once more, so with bw =
                    // 3 the bits sit at 3, 2, 1 and the shift by 4 moves them to 7, 6, 5.
                    color <<= (7 - bw);
                    mFileStream.write(color);
                    wrpos++;
                }

                //
                // 位图每行必须是4字节的倍数
                //
                if ((wrpos % 4) != 0) {
                    // For width 100, 13 bytes are written, so 3 zero bytes make 16, matching the
                    // lmwidth / 8 used in lmsize.
                    for (r = 0; r < (4 - (wrpos % 4)); r++) {
                        mFileStream.write(0);
                    }
                }
            }
            mFileStream.close();
            lFileStream.close();
            ret = true;
        } catch (Exception lExcep) {
            // 转换失败时返回 false
        } finally {
            try {
                if (lFileStream != null) {
                    lFileStream.close();
                }
            } catch (IOException lExcep) {
                // 关闭失败时忽略
            }
        }
        return ret;
    }
}
