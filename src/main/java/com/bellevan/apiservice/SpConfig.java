package com.bellevan.apiservice;

/**
 * Plain holder of four public String fields named ICC, PICC, MSR and Printer, with no behavior.
 */
public class SpConfig {
    public  String ICC;
    public  String PICC;
    public  String MSR;
    public  String Printer;
}
