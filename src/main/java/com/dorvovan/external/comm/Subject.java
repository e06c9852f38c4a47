package com.dorvovan.external.comm;

/**
 * Reads the link and hands each complete frame to its observers.
 */
public interface Subject {

    void registerObserver(Observer observer);

    void removeObserver(Observer observer);

    void notifyObserver(byte[] data);
}
