package com.bellevan.apiservice.util;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

/**
 * Posted on the event bus when the USB drive folder picker finishes: flag says whether a drive
 * folder was found, list holds the files kept from it.
 */
public class MessageEvent {
    public boolean flag;
    public List<DocumentFile> list;
}
