/*
 * Holds, for each terminal model, the EMV kernel version strings that model reports, as public
 * compile-time String constants with no methods, so callers read them directly by name. Every
 * model group uses the same twelve suffixes: a level 1 contact string, a level 1 contactless
 * string, a level 2 contact string, and level 2 strings for nine contactless schemes. Because the
 * values are compile-time constants, the compiler copies them into each class that references
 * them. An edited value therefore reaches other classes only after they are recompiled.
 */
package com.dorvovan.oaf.apiv3.device;

/**
 * emv 内核版本
 */
public class EmvKernelVersion {

    /**
     * N6
     */
    public static final String EMV_KERNEL_N6_L1_CONTACT = "N6-IFM Version V2.0";
    /**
     * This contact level 2 value ends in V4.3, while most later groups use V4.4 for the same
     * suffix. Each group holds its own copy, so editing this line changes the N6 value alone.
     */
    public static final String EMV_KERNEL_N6_L2_CONTACT = "XGD-EMVCT Version V4.3";
    /**
     * The level 1 strings embed the model name, here N6, so they differ from group to group. Most
     * level 2 strings repeat the same text across models.
     */
    public static final String EMV_KERNEL_N6_L1_CONTACTLESS = "N6-PCD Version V2.0";
    /**
     * The PAYPASS level 2 value is V3.1 here and V3.2 in groups such as N6 Lite and N80. The N82
     * and UN20 groups keep V3.1.
     */
    public static final String EMV_KERNEL_N6_L2_PAYPASS = "XGD-MCL V3.1";
    public static final String EMV_KERNEL_N6_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N6_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N6_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N6_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N6_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N6_L2_DISCOVER = "XGD-DPAS V2.0";
    /**
     * The MIR suffix is the empty string in this group, as in most groups. The N3 and N5 groups
     * give it model-named text instead.
     */
    public static final String EMV_KERNEL_N6_L2_MIR = "";
    public static final String EMV_KERNEL_N6_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N6 Lite
     */
    public static final String EMV_KERNEL_N6LITE_L1_CONTACT = "N6Lite-IFM Version V1.0";
    /**
     * Apart from the model name in the level 1 strings, this group differs from N6 only in the
     * contact level 2 value (V4.4) and the PAYPASS value (V3.2). Java interns equal string
     * literals, so constants with the same text in different groups are the same String object. A
     * caller mapping a reported level 2 string back to a model cannot tell such groups apart by
     * that string alone.
     */
    public static final String EMV_KERNEL_N6LITE_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N6LITE_L1_CONTACTLESS = "N6Lite-PCD Version V1.0";
    public static final String EMV_KERNEL_N6LITE_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N6LITE_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N6LITE_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N6LITE_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N6LITE_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N6LITE_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N6LITE_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N6LITE_L2_MIR = "";
    public static final String EMV_KERNEL_N6LITE_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N6Pro
     */
    public static final String EMV_KERNEL_N6PRO_L1_CONTACT = "N6Pro-IFM Version V1.0";
    /**
     * Level 2 values here match the N6 Lite group one for one. Only the model name inside the two
     * level 1 strings differs.
     */
    public static final String EMV_KERNEL_N6PRO_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N6PRO_L1_CONTACTLESS = "N6Pro-PCD Version V1.0";
    public static final String EMV_KERNEL_N6PRO_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N6PRO_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N6PRO_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N6PRO_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N6PRO_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N6PRO_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N6PRO_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N6PRO_L2_MIR = "";
    public static final String EMV_KERNEL_N6PRO_L2_RUPAY = "XGD qSPARC";
    
    /**
     *  F900
     */
    public static final String EMV_KERNEL_F900_L1_CONTACT = "";
    /**
     * Every constant in this group is the empty string, as in the P100 group below. Any value
     * added here must keep the same twelve suffixes so that code selecting constants by suffix
     * stays consistent across models.
     */
    public static final String EMV_KERNEL_F900_L2_CONTACT = "";
    public static final String EMV_KERNEL_F900_L1_CONTACTLESS = "";
    public static final String EMV_KERNEL_F900_L2_PAYPASS = "";
    public static final String EMV_KERNEL_F900_L2_EXPRESSPAY = "";
    public static final String EMV_KERNEL_F900_L2_PAYWAVE = "";
    public static final String EMV_KERNEL_F900_L2_UNIONPAY = "";
    public static final String EMV_KERNEL_F900_L2_JCB = "";
    public static final String EMV_KERNEL_F900_L2_PURE = "";
    public static final String EMV_KERNEL_F900_L2_DISCOVER = "";
    public static final String EMV_KERNEL_F900_L2_MIR = "";
    public static final String EMV_KERNEL_F900_L2_RUPAY = "";
    
    /**
     *  P100
     */
    public static final String EMV_KERNEL_P100_L1_CONTACT = "";
    /**
     * All twelve P100 constants hold the same empty literal. Because of interning, any two of them
     * compare equal both with equals and with ==.
     */
    public static final String EMV_KERNEL_P100_L2_CONTACT = "";
    public static final String EMV_KERNEL_P100_L1_CONTACTLESS = "";
    public static final String EMV_KERNEL_P100_L2_PAYPASS = "";
    public static final String EMV_KERNEL_P100_L2_EXPRESSPAY = "";
    public static final String EMV_KERNEL_P100_L2_PAYWAVE = "";
    public static final String EMV_KERNEL_P100_L2_UNIONPAY = "";
    public static final String EMV_KERNEL_P100_L2_JCB = "";
    public static final String EMV_KERNEL_P100_L2_PURE = "";
    public static final String EMV_KERNEL_P100_L2_DISCOVER = "";
    public static final String EMV_KERNEL_P100_L2_MIR = "";
    public static final String EMV_KERNEL_P100_L2_RUPAY = "";
    
    /**
     *  N80
     */
    public static final String EMV_KERNEL_N80_L1_CONTACT = "N80-IFM Version V1.0";
    /**
     * The N80 level 2 values are the same text as the N6 Lite group's, and its level 1 strings use
     * V1.0.
     */
    public static final String EMV_KERNEL_N80_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N80_L1_CONTACTLESS = "N80-PCD Version V1.0";
    public static final String EMV_KERNEL_N80_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N80_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N80_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N80_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N80_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N80_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N80_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N80_L2_MIR = "";
    public static final String EMV_KERNEL_N80_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N82
     */
    public static final String EMV_KERNEL_N82_L1_CONTACT = "N82-IFM Version V1.0";
    /**
     * The contact level 2 value here uses a differently named string, EMVL2 ending in V4.3f,
     * rather than the EMVCT form used by most groups. The UN20 and N3 groups share this exact
     * text.
     */
    public static final String EMV_KERNEL_N82_L2_CONTACT = "XGD-EMVL2 Version V4.3f";
    public static final String EMV_KERNEL_N82_L1_CONTACTLESS = "N82-PCD Version V1.0";
    /**
     * PAYPASS stays at V3.1 for this model, matching N6 and UN20 rather than the V3.2 of most
     * other groups.
     */
    public static final String EMV_KERNEL_N82_L2_PAYPASS = "XGD-MCL V3.1";
    public static final String EMV_KERNEL_N82_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N82_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N82_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N82_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N82_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N82_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N82_L2_MIR = "";
    public static final String EMV_KERNEL_N82_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N86
     */
    public static final String EMV_KERNEL_N86_L1_CONTACT = "N86-IFM Version V1.7";
    /**
     * Both N86 level 1 strings end in V1.7, where most groups use V1.0. Its level 2 contact and
     * PAYPASS values follow the V4.4 and V3.2 pattern of N6 Lite.
     */
    public static final String EMV_KERNEL_N86_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N86_L1_CONTACTLESS = "N86-PCD Version V1.7";
    public static final String EMV_KERNEL_N86_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N86_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N86_L2_PAYWAVE = "XGDVCPS 1.0";
    public static final String EMV_KERNEL_N86_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N86_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N86_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N86_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N86_L2_MIR = "";
    public static final String EMV_KERNEL_N86_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N86Pro
     */
    public static final String EMV_KERNEL_N86PRO_L1_CONTACT = "N86Pro-IFM Version V1.0";
    /**
     * N86Pro keeps its own level 1 strings at V1.0, unlike the V1.7 of N86. Its level 2 contact
     * and PAYPASS values share the V4.4 and V3.2 pattern.
     */
    public static final String EMV_KERNEL_N86PRO_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N86PRO_L1_CONTACTLESS = "N86Pro-PCD Version V1.0";
    public static final String EMV_KERNEL_N86PRO_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N86PRO_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N86PRO_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N86PRO_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N86PRO_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N86PRO_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N86PRO_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N86PRO_L2_MIR = "";
    public static final String EMV_KERNEL_N86PRO_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N92
     */
    public static final String EMV_KERNEL_N92_L1_CONTACT = "N92-IFM Version V1.0";
    /**
     * N92 level 2 values match the N6 Lite group, so only the level 1 strings identify this model.
     */
    public static final String EMV_KERNEL_N92_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N92_L1_CONTACTLESS = "N92-PCD Version V1.0";
    public static final String EMV_KERNEL_N92_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N92_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N92_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N92_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N92_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N92_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N92_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N92_L2_MIR = "";
    public static final String EMV_KERNEL_N92_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N96
     */
    public static final String EMV_KERNEL_N96_L1_CONTACT = "N96-IFM Version V1.0";
    /**
     * The N96 contact, contactless and PAYPASS values follow the same V1.0, V4.4 and V3.2 pattern
     * as N92.
     */
    public static final String EMV_KERNEL_N96_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N96_L1_CONTACTLESS = "N96-PCD Version V1.0";
    public static final String EMV_KERNEL_N96_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N96_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N96_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N96_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N96_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N96_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N96_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N96_L2_MIR = "XGD qSPARC";
    public static final String EMV_KERNEL_N96_L2_RUPAY = "";
    
    /**
     * EF20 Series
     */
    public static final String EMV_KERNEL_EF20_L1_CONTACT = "EF20-IFM Version V1.0";
    /**
     * The heading names a series, but one set of twelve constants under the EF20 prefix serves it.
     * Its level 2 values repeat the N6 Lite text.
     */
    public static final String EMV_KERNEL_EF20_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_EF20_L1_CONTACTLESS = "EF20-PCD Version V1.0";
    public static final String EMV_KERNEL_EF20_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_EF20_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_EF20_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_EF20_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_EF20_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_EF20_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_EF20_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_EF20_L2_MIR = "";
    public static final String EMV_KERNEL_EF20_L2_RUPAY = "XGD qSPARC";
    
    /**
     * CT20 Series
     */
    public static final String EMV_KERNEL_CT20_L1_CONTACT = "CT20-IFM Version V1.0";
    /**
     * CT20 likewise has a single prefix for its series. Its values differ from EF20 only in the
     * model name inside the level 1 strings.
     */
    public static final String EMV_KERNEL_CT20_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_CT20_L1_CONTACTLESS = "CT20-PCD Version V1.0";
    public static final String EMV_KERNEL_CT20_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_CT20_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_CT20_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_CT20_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_CT20_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_CT20_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_CT20_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_CT20_L2_MIR = "";
    public static final String EMV_KERNEL_CT20_L2_RUPAY = "XGD qSPARC";
    
    /**
     * UN Series
     */
    public static final String EMV_KERNEL_UN10_L1_CONTACT = "UN10-IFM Version V1.0";
    /**
     * The UN Series heading covers two prefixes, UN10 and UN20, with twelve constants each. UN10
     * level 2 values follow the N6 Lite text.
     */
    public static final String EMV_KERNEL_UN10_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_UN10_L1_CONTACTLESS = "UN10-PCD Version V1.0";
    public static final String EMV_KERNEL_UN10_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_UN10_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_UN10_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_UN10_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_UN10_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_UN10_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_UN10_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_UN10_L2_MIR = "";
    public static final String EMV_KERNEL_UN10_L2_RUPAY = "XGD qSPARC";

    /**
     * UN20 has no heading of its own and is part of the UN Series block above. Its level 2 values
     * match the N82 group one for one rather than UN10.
     */
    public static final String EMV_KERNEL_UN20_L1_CONTACT = "UN20-IFM Version V1.0";
    /**
     * This is the same EMVL2 V4.3f contact string as N82 and N3, not the EMVCT V4.4 string of
     * UN10.
     */
    public static final String EMV_KERNEL_UN20_L2_CONTACT = "XGD-EMVL2 Version V4.3f";
    public static final String EMV_KERNEL_UN20_L1_CONTACTLESS = "UN20-PCD Version V1.0";
    /**
     * PAYPASS is V3.1 here, while UN10 has V3.2, so the two UN models differ in two level 2
     * values.
     */
    public static final String EMV_KERNEL_UN20_L2_PAYPASS = "XGD-MCL V3.1";
    public static final String EMV_KERNEL_UN20_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_UN20_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_UN20_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_UN20_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_UN20_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_UN20_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_UN20_L2_MIR = "";
    public static final String EMV_KERNEL_UN20_L2_RUPAY = "XGD qSPARC";
    
    /**
     * N62
     */
    public static final String EMV_KERNEL_N62_L1_CONTACT = "N62-IFM Version V1.0";
    /**
     * N62 level 2 values repeat the N6 Lite text, and its level 1 strings use V1.0.
     */
    public static final String EMV_KERNEL_N62_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N62_L1_CONTACTLESS = "N62-PCD Version V1.0";
    public static final String EMV_KERNEL_N62_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N62_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N62_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N62_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N62_L2_JCB = "XGD-J/Speedy V1.0";
    public static final String EMV_KERNEL_N62_L2_PURE = "XGD-PURE V1.0";
    public static final String EMV_KERNEL_N62_L2_DISCOVER = "XGD-DPAS V2.0";
    public static final String EMV_KERNEL_N62_L2_MIR = "";
    public static final String EMV_KERNEL_N62_L2_RUPAY = "XGD qSPARC";

    /**
     *  N3
     */
    public static final String EMV_KERNEL_N3_L1_CONTACT = "N3-IFM Version V1.0";
    /**
     * The N3 group differs the most from the others. Its contact level 2 value is the EMVL2 V4.3f
     * text, and several scheme strings below use other wording or versions.
     */
    public static final String EMV_KERNEL_N3_L2_CONTACT = "XGD-EMVL2 Version V4.3f";
    public static final String EMV_KERNEL_N3_L1_CONTACTLESS = "N3-PCD Version V1.0";
    /**
     * The PAYPASS value here is a differently worded string with a three-part version, 3.1.1. Code
     * that parses or compares these versions cannot assume the two-part form used elsewhere.
     */
    public static final String EMV_KERNEL_N3_L2_PAYPASS = "MCLKERNEL V3.1.1";
    public static final String EMV_KERNEL_N3_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    /**
     * The PAYWAVE text spells out Version before 1.0, so it does not equal the PAYWAVE string of
     * the other groups.
     */
    public static final String EMV_KERNEL_N3_L2_PAYWAVE = "XGDVCPS Version 1.0";
    /**
     * The UNIONPAY string here is lowercase qpboc with no year suffix, unlike the qPBOC L2 Ver
     * 2018 text of the other groups.
     */
    public static final String EMV_KERNEL_N3_L2_UNIONPAY = "XGD qpboc L2";
    /**
     * Both the JCB and PURE suffixes are empty for N3, while most groups give them text.
     */
    public static final String EMV_KERNEL_N3_L2_JCB = "";
    public static final String EMV_KERNEL_N3_L2_PURE = "";
    /**
     * DISCOVER is V1.0 here, as in the N5 group, where most groups carry V2.0.
     */
    public static final String EMV_KERNEL_N3_L2_DISCOVER = "XGD-DPAS V1.0";
    /**
     * N3 gives the MIR suffix a model-named value ending in V1.0.
     */
    public static final String EMV_KERNEL_N3_L2_MIR = "XGDN3SW V1.0";
    public static final String EMV_KERNEL_N3_L2_RUPAY = "XGD qSPARC";

    /**
     *  N5
     */
    public static final String EMV_KERNEL_N5_L1_CONTACT = "N5-IFM Version V4.0";
    /**
     * N5 level 1 strings use V4.0 and V4.01 rather than V1.0. The contactless one separates the
     * model name from the rest with a space instead of a hyphen, so equality checks must use this
     * exact text.
     */
    public static final String EMV_KERNEL_N5_L2_CONTACT = "XGD-EMVCT Version V4.4";
    public static final String EMV_KERNEL_N5_L1_CONTACTLESS = "N5 PCD Version V4.01";
    public static final String EMV_KERNEL_N5_L2_PAYPASS = "XGD-MCL V3.2";
    public static final String EMV_KERNEL_N5_L2_EXPRESSPAY = "XGD Expresspay L2 V3.1";
    public static final String EMV_KERNEL_N5_L2_PAYWAVE = "XGDVCPS V1.0";
    public static final String EMV_KERNEL_N5_L2_UNIONPAY = "XGD qPBOC L2 Ver 2018";
    public static final String EMV_KERNEL_N5_L2_JCB = "XGD-J/Speedy V1.0";
    /**
     * The PURE value is worded differently from the other groups, with a lowercase v, so it will
     * not equal their PURE string.
     */
    public static final String EMV_KERNEL_N5_L2_PURE = "PURE CL v1.0";
    /**
     * DISCOVER is V1.0, matching N3 rather than the V2.0 used by most models.
     */
    public static final String EMV_KERNEL_N5_L2_DISCOVER = "XGD-DPAS V1.0";
    /**
     * Like N3, this group gives the MIR suffix model-named text. It is non-empty, unlike that
     * suffix in most groups.
     */
    public static final String EMV_KERNEL_N5_L2_MIR = "XGDN5SW V1.0";
    public static final String EMV_KERNEL_N5_L2_RUPAY = "XGD qSPARC";
    
}
