package com.bellevan.apiservice.aidl.memoryreader;

/** Memory cards: a command frame in, a reply frame out. */
interface IMemoryReader {
    int memCard(in byte[] cmd, int cmdLen, out byte[] data, inout int[] dataLen);
    int at24Card(in byte[] cmd, int cmdLen, out byte[] data, inout int[] dataLen);
}
