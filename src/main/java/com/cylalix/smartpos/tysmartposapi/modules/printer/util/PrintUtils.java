/*
 * Turns a newline-separated print script into either a list of PrintElement objects or an XML
 * template string built from PrintLine objects. parsePrinterStr sorts each line by its first
 * character, '!' for a setting and '*' for an output, and parseSetCmd or parseOutCmd splits the
 * rest into a command name and up to three parameters. buildPrintElement and buildPrintLine then
 * cut the command list into groups of leading settings followed by outputs, apply each group's
 * settings to that group's output lines, and collect the results. buildPrintLine also puts qrcode
 * payloads and image data into the static PrinterDeviceImpl.printerMap under the names its lines
 * carry, so the XML and that map belong together. Parse and build errors are caught and yield
 * whatever was produced before them.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields besides constants; the builders reach the device side through PrinterDeviceImpl,
 * as a line-space call on its instance and as entries in its static printerMap.
 */
public class PrintUtils {

	/** 字体设置 *** */
	/** 宋体 */
	public static final int SONGTI = 0;
	/** 仿宋体 */
	public static final int FANGSONG = 1;
	/** 楷体 */
	public static final int KAITI = 2;
	/** 雅黑 */
	public static final int YAHEI = 3;
	/** 宋体粗体 */
	public static final int SONGTI_BOLD = 4;
	/** 仿宋体粗体 */
	public static final int FANGSONG_BOLD = 5;
	/** 楷体粗体 */
	public static final int KAITI_BOLD = 6;
	/** 雅黑粗体 */
	public static final int YAHEI_BOLD = 7;
	/**
	 * IMPACT and AVENAIR continue the numbering after the four regular/bold pairs above, where
	 * each bold code is its regular code plus 4 (SONGTI 0 gives SONGTI_BOLD 4).
	 */
	public static final int IMPACT = 8;
	/** Avenir **/
	public static final int AVENAIR = 9;
	
	/** 命令类型 *** */
	public static final int CMD_SET = 1;
	/**
	 * These are the type values stamped by parseSetCmd (1) and parseOutCmd (2); the builders test
	 * them to tell settings from output.
	 */
	public static final int CMD_OUT = 2;
	
	/**
	 * Parses the script and renders it through buildTemplate, so an empty script or one with no
	 * usable lines gives an empty string.
	 */
	public static String convertCmdToTemplateFormat(String orignStr) {
		List<PrintCmd> list = parsePrinterStr(orignStr);
		return buildTemplate(list);
	}

	/**
	 * Same parse as the template path, but builds PrintElement objects directly; both entry points
	 * share the grouping rules in the builders.
	 */
	public static List<PrintElement> parsePrintLines(String cmds) {
		List<PrintCmd> list = parsePrinterStr(cmds);
		return buildPrintElement(list);
	}

	private static List<PrintCmd> parsePrinterStr(String str) {
		List<PrintCmd> printCmds = new ArrayList<PrintCmd>();
		try {
			// Splits only on '\n'; a line ending in "\r\n" keeps its '\r' inside the last
			// parameter.
			String[] lines = str.split("\n");
			for (String cmd : lines) {
				// The prefix is cut before the type test, so an empty line throws here; the catch
				// below then returns the commands collected so far and drops the rest of the
				// script. Lines starting with anything other than '!' or '*' are skipped.
				String param = cmd.substring(1);
				if (cmd.startsWith("!")) {
					printCmds.add(parseSetCmd(param));
				}
				if (cmd.startsWith("*")) {
					printCmds.add(parseOutCmd(param));
				}
			}
			return printCmds;
		} catch (Exception e) {
			return printCmds;
		}
	}

	/**
	 * Splits the setting on single spaces, with the first token as the command name; a missing
	 * parameter throws ArrayIndexOutOfBoundsException, which is swallowed, so the returned command
	 * may have its name but null parameters, or no name at all when no branch matched.
	 */
	private static PrintCmd parseSetCmd(String str) {
		PrintCmd setCmd = new PrintCmd();
		try {
			if (str.startsWith("")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
			} else if (str.startsWith("")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
			} else if (str.startsWith("gray")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
			} else if (str.startsWith("yspace")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
			} else if (str.startsWith("barcode")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
				setCmd.setParam2(params[2]);
			} else if (str.startsWith("qrcode")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
				setCmd.setParam2(params[2]);
			} else if (str.startsWith("NLFONT")) {
				String[] params = str.split(" ");
				setCmd.setCmd(params[0]);
				setCmd.setParam1(params[1]);
				setCmd.setParam2(params[2]);
				if(params.length >= 4) {
					setCmd.setParam3(params[3]);
				}
			}
		} catch (Exception e) {
		}
		// Stamped after the try so that even a partly parsed setting is still classed as CMD_SET
		// by the builders.
		setCmd.setType(1);
		return setCmd;
	}
	
	/**
	 * Text, barcode and qrcode use fixed character offsets instead of splitting, so their last
	 * parameter may itself contain spaces.
	 */
	private static PrintCmd parseOutCmd(String str) {
		PrintCmd outCmd = new PrintCmd();
		try {
			if (str.startsWith("text")) {
				// Expects "text", one space, a one-character alignment, one space, then the text:
				// "text 2 Total 5.00" gives param1 "2" and param2 "Total 5.00".
				outCmd.setCmd(str.substring(0, 4));
				outCmd.setParam1(str.substring(5, 6));
				outCmd.setParam2(str.substring(7));
			} else if (str.startsWith("feedline")) {
				String[] params = str.split(" ");
				outCmd.setCmd(params[0]);
				outCmd.setParam1(params[1]);
			} else if (str.startsWith("line")) {
				outCmd.setCmd(str.split(" ")[0]);
			} else if (str.startsWith("barcode")) {
				// Same layout shifted for the longer name: "barcode 2 12345" gives param1 "2" and
				// param2 "12345".
				outCmd.setCmd(str.substring(0, 7));
				outCmd.setParam1(str.substring(8, 9));
				outCmd.setParam2(str.substring(10));
			} else if (str.startsWith("qrcode")) {
				// "qrcode 2 abc def" gives param1 "2" and param2 "abc def", spaces kept.
				outCmd.setCmd(str.substring(0, 6));
				outCmd.setParam1(str.substring(7, 8));
				outCmd.setParam2(str.substring(9));
			} else if (str.startsWith("image")) {
				// Needs four space-separated tokens; a shorter line throws and is swallowed,
				// leaving parameters unset.
				String[] params = str.split(" ");
				outCmd.setCmd(params[0]);
				outCmd.setParam1(params[1]);//对齐方式
				outCmd.setParam2(params[2]);//宽*高
				outCmd.setParam3(params[3]);//以;分隔，第二段为图片数据
			} else if (str.startsWith("pause")) {
				String[] params = str.split(" ");
				outCmd.setCmd(params[0]);
				outCmd.setParam1(params[1]);
			} else if (str.startsWith("underline")) {
				String[] params = str.split(" ");
				outCmd.setCmd(params[0]);
				outCmd.setParam1(params[1]);
			}
		} catch (Exception e) {
		}
		// As in parseSetCmd, the type is set even when parsing failed part way.
		outCmd.setType(2);
		return outCmd;
	}

	
	/**
	 * Walks the command list group by group; each group is its leading settings plus the outputs
	 * after them, ending just before the first setting that follows an output.
	 */
	private static List<PrintElement> buildPrintElement(List<PrintCmd> list) {
		List<PrintElement> lines = new ArrayList<PrintElement>();
		try {
			if (list == null || list.size() <= 0) {
				return lines;
			}
			// end and outCmdIndex are not reset between groups; the comparisons with start below
			// still find the next boundary because both only grow.
			int start = 0;
			int end = 0;
			int outCmdIndex = 0;
			int index = 0;
			List<PrintCmd> subCmds = list;
			int size = list.size();
			while(true){
				// Stops when the next group would start at the end, or at the last index past 0,
				// so a single command left at the very end is not turned into output.
				if(start == size || (start == (size - 1) && start > 0)){
					break;
				}
				index = start;
				//find outCmd and next setCmd;
				for (int i = start; i < size; i++) {
					PrintCmd cmd = list.get(i);
					int type = cmd.getType();
					if(type == CMD_OUT){
						if(i != start){
							outCmdIndex = i;
						}
					}
					if(type == CMD_SET){
						if(i > outCmdIndex && outCmdIndex > start){
							end = i;
							break;
						}
					}
				}
				// end equal to start means no boundary was found after start, so everything left
				// forms the final group.
				if(end == start){
					subCmds = list.subList(index, size);
					start = size;
				}
				else{
					subCmds = list.subList(index, end);
					start = end;
				}
				// Created fresh for each group, so text size and bold never carry from one group
				// into the next.
				PrintElement preSettingElement = new PrintElement();
				for (int i = 0; i < subCmds.size(); i++) {
					PrintCmd cmd = subCmds.get(i);
					String cmd0 = cmd.getCmd();
					int type = cmd.getType();
					if (type == CMD_SET) {
						// The parameter is compared case-insensitively with keys from decodeString
						// and mapped to sizes 1, 3, 5 and 6, then with the literal keys for 11 to
						// 14; each match jumps to the next command, so the first match wins.
						if (cmd0.equalsIgnoreCase("")) { //字体大小设置
							String param = cmd.getParam1();
							byte a = 0;
							byte b = 0;
							Object[] sizeKey1 = new Object[1];
							decodeString(a, b, (byte)(b | 0x10), sizeKey1);
							if (((String) sizeKey1[0]).equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(1);
								continue;
							}
							Object[] sizeKey3 = new Object[1];
							decodeString(a, b, (byte)(b | 0xb), sizeKey3);
							if (((String) sizeKey3[0]).equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(3);
								continue;
							}
							Object[] sizeKey5 = new Object[1];
							decodeString(a, b, (byte)(b | 0x9), sizeKey5);
							if (((String) sizeKey5[0]).equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(5);
								continue;
							}
							Object[] sizeKey6 = new Object[1];
							decodeString(a, b, (byte)(b +  0x5), sizeKey6);
							if (((String) sizeKey6[0]).equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(6);
								continue;
							}
							if ("".equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(11);
								continue;
							}
							if ("".equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(12);
								continue;
							}
							if ("".equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(13);
								continue;
							}
							if ("".equalsIgnoreCase(param)) {
								preSettingElement.setTextSize(14);
								continue;
							}
						} else if (cmd0.equalsIgnoreCase("")) {
							continue;
						}else if (cmd0.equalsIgnoreCase("gray")) { //打印灰度设置
							// Levels 1 to 5 give regular weight; 0, negatives and anything above 5
							// give bold, so gray 3 is regular and gray 8 bold. A non-numeric level
							// throws and ends the build.
							String param = cmd.getParam1();
							int value = Integer.parseInt(param);
							if (value > 0 && value <= 5) {
								preSettingElement.setBold(false);
							}else{
								preSettingElement.setBold(true);
							}
							continue;
						}else if (cmd0.equalsIgnoreCase("yspace")) { //行间距设置
							String param = cmd.getParam1();
							int size0 = Integer.parseInt(param);
							// Applied straight to the device instance while building, not stored
							// per element, so the last yspace in the script is the one in effect.
							PrinterDeviceImpl.getInstance().setLineSpace(size0);
							continue;
						} else if (cmd0.equalsIgnoreCase("barcode")) { //条形码
							continue;
						} else if (cmd0.equalsIgnoreCase("qrcode")) { //二维码
							continue;
						}else if (cmd0.startsWith("NLFONT")){
							String param1 = cmd.getParam1();
							String param2 = cmd.getParam2();
							continue;
						}
					} else if (type == CMD_OUT) {
						// The alignment is tried against three decoded keys in order, mapping to
						// 1, 2 and 3; with no match the element keeps its constructor default.
						if (cmd0.equalsIgnoreCase("text")) {
							PrintElement element = new PrintElement();
							String align = cmd.getParam1();
							byte a = 0;
							byte b = 0;
							Object[] alignKey1 = new Object[1];
							decodeString(a, b, (byte)(b | 0x9), alignKey1);
							if (((String) alignKey1[0]).equalsIgnoreCase(align)) {
								element.setAlign(1);
							} else {
								Object[] alignKey2 = new Object[1];
								decodeString(a, b, b, alignKey2);
								if (((String) alignKey2[0]).equalsIgnoreCase(align)) {
									element.setAlign(2);
								} else {
									Object[] alignKey3 = new Object[1];
									decodeString(a, b, (byte)-decodeTable[2], alignKey3);
									if (((String) alignKey3[0]).equalsIgnoreCase(align)) {
										element.setAlign(3);
									}
								}
							}
							
							// Each text element takes the size and bold state in effect for its
							// group at the time it is read, so a setting placed after the text in
							// the same group does not affect it.
							element.setText(cmd.getParam2());
							element.setTextSize(preSettingElement.getTextSize());
							element.setBold(preSettingElement.isBold());
							lines.add(element);
							continue;
						} else if (cmd0.equalsIgnoreCase("feedline")) {
							String param = cmd.getParam1();
							if (param.matches("")) {
								int feed = Integer.parseInt(param);
								for (int k = 0; k < feed; k++) {
									lines.add(new PrintElement("   "));
								}
							}
							continue;
						} else if (cmd0.equalsIgnoreCase("line")) {//分隔线
							// A 32-dash separator element built with alignment 2.
							lines.add(new PrintElement("--------------------------------", 2));
							continue;
						} else if (cmd0.equalsIgnoreCase("barcode")) { //条形码
							String align = cmd.getParam1();
							String value = cmd.getParam2();
							// Rendered through EncodingHandler.createQRCode with 8 as the first
							// argument and 384 by 200 as the size arguments; the qrcode branch
							// passes 9 and 250 by 250.
							Bitmap barCode = EncodingHandler.createQRCode(8, value, 384, 200);
							lines.add(new PrintElement(barCode));
							continue;
						} else if (cmd0.equalsIgnoreCase("qrcode")) { //二维码
							String align = cmd.getParam1();
							String value = cmd.getParam2();
							Bitmap qrCode = EncodingHandler.createQRCode(9, value, 250, 250);
							lines.add(new PrintElement(qrCode));
							continue;
						} else if (cmd0.equalsIgnoreCase("image")) {
							String align = cmd.getParam1();
							String param2 = cmd.getParam2();
							String param3 = cmd.getParam3();
			                String[] params = param3.split(";");
			                // param2 is "width*height", and the '*' is escaped because split takes
			                // a regex; "image 2 200*100 x;DATA" gives 200, 100 and the segment
			                // "DATA" after the first ';'.
			                int width = Integer.parseInt(param2.split("\\*")[0]);
			                int height = Integer.parseInt(param2.split("\\*")[1]);
			                Bitmap bmp = BitmapUtils.zoomBmp(params[1], width, height, align);
							lines.add(new PrintElement(bmp));
							continue;
						}
					}
				}
				// subCmds is only a view into list; it is reassigned from the new bounds at the
				// start of each pass.
				subCmds = list;
			}
		} catch (Exception e) {
		}
		// Reached both normally and after any exception inside the loop, so a failing command
		// yields the elements built before it rather than an error.
		return lines;
	}

	/**
	 * Null or empty input returns "" without building lines, which also keeps buildPrintLine,
	 * which does not test for null itself, from being called with null.
	 */
	private static String buildTemplate(List<PrintCmd> list) {
		String printXML = "";
		if (list == null || list.size() <= 0) {
			return printXML;
		}
		List<PrintLine> lines = buildPrintLine(list);
		printXML = XmlUtil.createXML(lines);
		return printXML;
	}
	
	/**
	 * Uses the same grouping as buildPrintElement, but produces PrintLine objects whose fields are
	 * strings and registers images and qrcode data in PrinterDeviceImpl.printerMap.
	 */
	private static List<PrintLine> buildPrintLine(List<PrintCmd> list) {
		List<PrintLine> lines = new ArrayList<PrintLine>();
		try {
			int start = 0;
			int end = 0;
			int outCmdIndex = 0;
			int index = 0;
			List<PrintCmd> subCmds = list;
			int size = list.size();
			while(true){
				if(start == size || (start == (size - 1) && start > 0)){
					break;
				}
				index = start;
				for (int i = start; i < size; i++) {
					PrintCmd cmd = list.get(i);
					int type = cmd.getType();
					if(type == CMD_OUT){
						if(i != start){
							outCmdIndex = i;
						}
					}
					if(type == CMD_SET){
						if(i > outCmdIndex && outCmdIndex > start){
							end = i;
							break;
						}
					}
				}
				if(end == start){
					subCmds = list.subList(index, size);
					start = size;
				}
				else{
					subCmds = list.subList(index, end);
					start = end;
				}
				PrintLine preSettingLine = new PrintLine();
				// Counted per group, since it is declared inside the loop; an image in a later
				// group starts again at Image1 and replaces that map entry.
				int pictureCount = 0;
				for (int i = 0; i < subCmds.size(); i++) {
					PrintCmd cmd = subCmds.get(i);
					String cmd0 = cmd.getCmd();
					int type = cmd.getType();
					if (type == CMD_SET) {
						if (cmd0.equalsIgnoreCase("")) {//字体大小设置
							String param = cmd.getParam1();
                            byte b = 0;
							byte b2 = 0;
							Object[] sizeKey1 = new Object[1];
							// Same size keys as in buildPrintElement, stored as strings "1", "3",
							// "5", "6" and "11" to "14".
							decodeString(b, b2, (byte) (b2 | 16), sizeKey1);
							if (((String) sizeKey1[0]).equalsIgnoreCase(param)) {
								preSettingLine.setTextsize("1");
							} else {
								Object[] sizeKey3 = new Object[1];
								decodeString(b, b2, (byte) (b2 | 11), sizeKey3);
								if (((String) sizeKey3[0]).equalsIgnoreCase(param)) {
									preSettingLine.setTextsize("3");
								} else {
									Object[] sizeKey5 = new Object[1];
									decodeString(b, b2, (byte) (b2 | 9), sizeKey5);
									if (((String) sizeKey5[0]).equalsIgnoreCase(param)) {
										preSettingLine.setTextsize("5");
									} else {
										Object[] sizeKey6 = new Object[1];
										decodeString(b, b2, (byte) (b2 + 5), sizeKey6);
										if (((String) sizeKey6[0]).equalsIgnoreCase(param)) {
											preSettingLine.setTextsize("6");
										} else if ("".equalsIgnoreCase(param)) {
											preSettingLine.setTextsize("11");
										}  else if ("".equalsIgnoreCase(param)) {
											preSettingLine.setTextsize("12");
										} else if ("".equalsIgnoreCase(param)) {
											preSettingLine.setTextsize("13");
										} else if ("".equalsIgnoreCase(param)) {
											preSettingLine.setTextsize("14");
										}
									}
								}
							}
							continue;
						} else if (cmd0.equalsIgnoreCase("")) {
							continue;
						}else if (cmd0.equalsIgnoreCase("gray")) { //打印灰度设置
							String param = cmd.getParam1();
							int gray = Integer.parseInt(param);
							// Stored as given, unlike buildPrintElement, which turns it into a
							// bold flag.
							preSettingLine.setGray(gray);
							continue;
						}else if (cmd0.equalsIgnoreCase("yspace")) { //行间距设置
							String param = cmd.getParam1();
							// An empty spacing value is stored as "0" so that text lines in the
							// group always carry a feedpaper string.
							if(TextUtils.isEmpty(param)){
								preSettingLine.setFeedpaper("0");
							}else{
								preSettingLine.setFeedpaper(param);
							}
							continue;
						} else if (cmd0.equalsIgnoreCase("barcode")) { //条形码
							continue;
						} else if (cmd0.equalsIgnoreCase("qrcode")) { //二维码
							continue;
						}else if (cmd0.equalsIgnoreCase("")){
							continue;
						}else if (cmd0.startsWith("NLFONT")){
							String param1 = cmd.getParam1();
							String param2 = cmd.getParam2();
							if("".equals(param1)) {
								if("0".equals(param2)){
									
								}else if("1".equals(param2)){
									
								}else if("2".equals(param2)){
									
								}else if("3".equals(param2)){
									
								}else if("4".equals(param2)){
									
								}
							}
							if("".equals(param1)) {
								if("0".equals(param2)){
									
								}else if("1".equals(param2)){
									
								}else if("2".equals(param2)){
									
								}
							}
							continue;
						}
					} else if (type == CMD_OUT) {
						if (cmd0.equalsIgnoreCase("text")) {
							PrintLine line = new PrintLine();
							String align = cmd.getParam1();
							byte a = 0;
							byte b = 0;
							Object[] alignKey1 = new Object[1];
							decodeString(a, b, (byte)(b | 0x9), alignKey1);
							if (((String) alignKey1[0]).equalsIgnoreCase(align)) {
								line.setAlign("1");
							} else {
								Object[] alignKey2 = new Object[1];
								decodeString(a, b, b, alignKey2);
								if (((String) alignKey2[0]).equalsIgnoreCase(align)) {
									line.setAlign("2");
								} else {
									Object[] alignKey3 = new Object[1];
									decodeString(a, b, (byte)-decodeTable[2], alignKey3);
									if (((String) alignKey3[0]).equalsIgnoreCase(align)) {
										line.setAlign("3");
									}
								}
							}
							
							// Text lines carry the group's size, gray and feedpaper as they stand
							// when the text command is read.
							line.setTitle(cmd.getParam2());
							line.setTextsize(preSettingLine.getTextsize());
							line.setGray(preSettingLine.getGray());
							line.setFeedpaper(preSettingLine.getFeedpaper());
							lines.add(line);
							continue;
						} else if (cmd0.equalsIgnoreCase("feedline")) {
							PrintLine line = new PrintLine();
							// A 32-space title gives the feed line visible width, with fixed
							// alignment "1" and size "3".
							line.setTitle("                                ");// 占位
							line.setAlign("1");
							line.setTextsize("3");
							String param = cmd.getParam1();
							if (param.matches("")) {
								int feed = Integer.parseInt(param);
								line.setFeedpaper(String.valueOf(1000*feed));
							}
							lines.add(line);
							continue;
						} else if (cmd0.equalsIgnoreCase("line")) {// 分隔线
							// Separator lines use 24 dashes at size "5" with feedpaper "1000",
							// unlike the 32-dash element in buildPrintElement.
							PrintLine line = new PrintLine();
							line.setTextsize("5");
							line.setFeedpaper("1000");
							line.setAlign("1");
							line.setTitle("------------------------");
							lines.add(line);
							continue;
						} else if (cmd0.equalsIgnoreCase("barcode")) { // 条形码
							// Barcode lines put the payload itself in the title and use feedpaper
							// "6000"; the alignment keys are the same as for text.
							PrintLine line = new PrintLine();
							line.setTextsize("3");
							line.setFeedpaper("6000");
                            String align = cmd.getParam1();
                            String top = cmd.getParam2();
                            byte a = 0;
							byte b = 0;
							Object[] alignKey1 = new Object[1];
							decodeString(a, b, (byte)(b | 0x9), alignKey1);
							if (align.equalsIgnoreCase(((String) alignKey1[0]))) {
								line.setAlign("1");
							} else {
								Object[] alignKey2 = new Object[1];
								decodeString(a, b, b, alignKey2);
								if (align.equalsIgnoreCase(((String) alignKey2[0]))) {
									line.setAlign("2");
								} else {
									Object[] alignKey3 = new Object[1];
									decodeString(a, b, (byte)-decodeTable[2], alignKey3);
									if (align.equalsIgnoreCase(((String) alignKey3[0]))) {
										line.setAlign("3");
									}
								}
							}
							line.setTitle(top);
							lines.add(line);
							continue;
						} else if (cmd0.equalsIgnoreCase("qrcode")) { // 二维码
							PrintLine line = new PrintLine();
							line.setTitle("");// 占位
							line.setTextsize("3");
							line.setFeedpaper("6000");
							String align = cmd.getParam1();
							String top = cmd.getParam2();
							byte a = 0;
							byte b = 0;
							Object[] alignKey1 = new Object[1];
							decodeString(a, b, (byte)(b | 0x9), alignKey1);
							if (align.equalsIgnoreCase(((String) alignKey1[0]))) {
								line.setAlign("1");
							} else {
								Object[] alignKey2 = new Object[1];
								decodeString(a, b, b, alignKey2);
								if (align.equalsIgnoreCase(((String) alignKey2[0]))) {
									line.setAlign("2");
								} else {
									Object[] alignKey3 = new Object[1];
									decodeString(a, b, (byte)-decodeTable[2], alignKey3);
									if (align.equalsIgnoreCase(((String) alignKey3[0]))) {
										line.setAlign("3");
									}
								}
							}
							// The line only names "Barcode"; the qrcode payload goes into the
							// static printerMap, so a later qrcode, even in another build,
							// replaces it.
							line.setName("Barcode");
							PrinterDeviceImpl.printerMap.put("Barcode", top);
							lines.add(line);
							continue;
						}else if (cmd0.equalsIgnoreCase("image")){
							PrintLine line = new PrintLine();
							line.setTitle("");// 占位
							line.setAlign("2");
							line.setTextsize("3");
							line.setFeedpaper("10000");
							String align = cmd.getParam1();
							String param2 = cmd.getParam2();
                            String param3 = cmd.getParam3();
                            String[] params = param3.split(";");
                            int width = Integer.parseInt(param2.split("\\*")[0]);
                            int height = Integer.parseInt(param2.split("\\*")[1]);
                            String base64 = BitmapUtils.zoomBase64(params[1], width, height, align);
                            // The first five images per group are named Image1, Image2, Image3,
                            // Logo and CardHolderSignature, with the base64 data stored under the
                            // same key; a sixth or later image gets a line with no name and no map
                            // entry.
                            if(pictureCount == 0) {
                            	line.setName("Image1");
                                PrinterDeviceImpl.printerMap.put("Image1", base64);
                            }else if(pictureCount == 1) {
                            	line.setName("Image2");
                                PrinterDeviceImpl.printerMap.put("Image2", base64);
                            }else if(pictureCount == 2) {
                            	line.setName("Image3");
                                PrinterDeviceImpl.printerMap.put("Image3", base64);
                            }else if(pictureCount == 3) {
                            	line.setName("Logo");
                                PrinterDeviceImpl.printerMap.put("Logo", base64);
                            }else if(pictureCount == 4) {
                            	line.setName("CardHolderSignature");
                                PrinterDeviceImpl.printerMap.put("CardHolderSignature", base64);
                            }
							lines.add(line);
							pictureCount++;
							continue;
						}
					}
				}
				subCmds = list;
			}
		} catch (Exception e) {
		}
		return lines;
	}
	
	private static final byte[] decodeTable = { };
	private static final int decodeSeed = 0xb8 ;
	
	/** 解码混淆字符串，结果写入 out[0] */
	private static void decodeString(int lengthSeed, byte offsetSeed, byte startSeed, Object[] out) {
        // The result holds lengthSeed*4+1 bytes; index runs from 0 to lastIndex, and the loop
        // returns once the last slot is written.
        int lastIndex = lengthSeed * 4;  
        int current = startSeed + 99;  
        byte[] table = decodeTable;  
        // Table reading starts at offsetSeed*3+4; each later byte is the previous one minus the
        // next table entry, truncated to a byte.
        int tableIndex = offsetSeed * 3 + 4;  
        byte[] result = new byte[lastIndex + 1];  
        int index = -1;  
        if (table == null) {  
            current = tableIndex++ - current;  
        }  
  
        while(true) {  
            ++index;  
            result[index] = (byte)current;  
            if (index == lastIndex) {  
                // String(byte[], int hibyte) forms each char as (hibyte << 8) | (b & 0xff); with
                // hibyte 0, every byte becomes one char from 0 to 255.
                out[0] = new String(result, 0);  
                return;  
            }  
  
            current += -table[tableIndex++];  
        }  
    }
	
}
