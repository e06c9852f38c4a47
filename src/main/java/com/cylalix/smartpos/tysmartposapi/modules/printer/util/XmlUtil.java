/*
 * Converts a list of print lines into an XML template string and parses such XML back into a
 * Template object. createXML writes one PrintTemplate root with empty name and version attributes,
 * then one PrintLine element per list entry with the entry's fields as attributes and no body
 * text. sax runs a namespace-aware SAX parser with a fresh ContentHandler. The handler creates the
 * line list when the document starts, builds one PrintLine per element and appends it when that
 * element closes. When the root closes, it attaches the list to the Template.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.util.Xml;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
    private static final String TAG = "XmlUtil";

    /**
     * Any exception, including a null list failing at lines.size(), is only logged, and the method
     * then returns the empty string it started with.
     */
    public static String createXML(List<PrintLine> lines) {
        /**** 创建一个xml*/
        String xml = "";
        XmlSerializer serializer = Xml.newSerializer();

        StringWriter writer = new StringWriter();
        try {
            /**** 指定序列化的输出流*/
            serializer.setOutput(writer);

            /**** 开始生成xml*/
            serializer.startDocument("UTF-8", true);
            //设置文档的根元素节点
            serializer.startTag("", "PrintTemplate");
            // Root name and version are always written as empty strings, so a parsed round trip
            // yields a Template whose name and version are empty, not null.
            String name = "";
            //设置根元素的属性
            serializer.attribute("", "name", name);
            //设置版本号
            String vsn = "";
            serializer.attribute("", "version", vsn);

            // Only attributes are written, so the text that the parser collects from a PrintLine
            // body is not produced here.
            for (int i = 0; i < lines.size(); i++) {
                PrintLine pl = lines.get(i);
                serializer.startTag("", "PrintLine");

                // The local names are crossed relative to the getters: title holds the line's name
                // and text holds its title, and each is written to the attribute named after its
                // getter.
                String title = pl.getName();
                String text = pl.getTitle();
                String align = pl.getAlign();
                String size = pl.getTextsize();
                String feedLine = pl.getFeedpaper();
                int grey = pl.getGray();

                //设置名称
                if (title != null) {
                    serializer.attribute("", "name", title);
                }
                //设置标题
                serializer.attribute("", "title", text);

                //设置字体大小
                serializer.attribute("", "textsize", size);
                //设置对齐方式
                serializer.attribute("", "align", align);

                serializer.attribute("", "feedpaper", feedLine);

                // The int gray is written as its decimal string, for example 3 becomes "3", which
                // the parser turns back with Integer.parseInt.
                serializer.attribute("", "gray", String.valueOf(grey));

                serializer.endTag("", "PrintLine");
            }

            //设置根元素标记结束
            serializer.endTag("", "PrintTemplate");

            //结束整个文档
            serializer.endDocument();

            // The writer holds the complete document only after endDocument, so it is read last.
            xml = writer.toString();
        } catch (Exception e) {
            SentryLogcatAdapter.e(TAG, "---createXML exception---");
        }

        return xml;
    }

    /**
     * Parse errors propagate to the caller. The result is null if the input has no PrintTemplate
     * element.
     */
    public static Template sax(InputStream in) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The handler matches elements by local name, which only a namespace-aware parser reports.
        factory.setNamespaceAware(true);
        // 不解析外部实体
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser parser = factory.newSAXParser();
        // A new handler per call is needed because it keeps per-parse state in its fields.
        ContentHandler handler = new ContentHandler();
        parser.parse(in, handler); // 解析输入流
        return handler.getTemplate();
    }

    static class ContentHandler extends DefaultHandler {

        private Template template;
        private List<PrintLine> list;
        private PrintLine printLine;

        private ContentHandler() {
        }

        @Override
        public void startDocument() throws SAXException {
            // The list must exist before the first PrintLine closes, because endElement adds to
            // it.
            list = new ArrayList<PrintLine>();
            super.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if ("PrintTemplate".equals(localName)) {
                template = new Template();
                String name = attributes.getValue("name");
                template.setName(name);
                String version = attributes.getValue("version");
                template.setVersion(version);
            } else if ("PrintLine".equals(localName)) {
                printLine = new PrintLine();
                String name = attributes.getValue("name");
                printLine.setName(name);
                String title = attributes.getValue("title");
                printLine.setTitle(title);
                String textSize = attributes.getValue("textsize");
                printLine.setTextsize(textSize);
                String align = attributes.getValue("align");
                printLine.setAlign(align);
                String feedline = attributes.getValue("feedpaper");
                printLine.setFeedpaper(feedline);
                String grayStr = attributes.getValue("gray");
                // A missing or empty gray attribute leaves the PrintLine's default, while a
                // non-numeric value throws NumberFormatException out of the parse.
                if (grayStr != null && grayStr.length() > 0) {
                    int grey = Integer.parseInt(attributes.getValue("gray"));
                    printLine.setGray(grey);
                }
            }
            super.startElement(uri, localName, qName, attributes);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            if ("PrintTemplate".equals(localName)) {
                // The same list instance, filled by the PrintLine elements closed before this
                // point, becomes the template's line list.
                template.setPrintLineList(list);
            } else if ("PrintLine".equals(localName)) {
                list.add(printLine);
                // Clearing the current line stops whitespace between elements from being appended
                // to the line that just closed.
                printLine = null;
            }
            super.endElement(uri, localName, qName);
        }

        //获取节点中内容
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // SAX may deliver one text node in several chunks, so each chunk is appended to the
            // text already stored on the current line.
            String str = new String(ch, start, length);
            if (printLine != null) {
                printLine.setText(printLine.getText() + str);
            }
            super.characters(ch, start, length);
        }

        public Template getTemplate() {
            return template;
        }
    }
}
