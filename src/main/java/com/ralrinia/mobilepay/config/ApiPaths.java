/*
 * Holds string constants that other code reads straight through the class name: relative paths
 * under OAPPMCA1 ending in .dom, two paths under wdc, and identifier strings of the form app…In.
 * There are no methods and no instance state. Every field is public static and not final, so any
 * code can assign a new value, and every later reader then sees that value. For each numbered
 * field, the digits in the name equal the digits in the value.
 */
package com.ralrinia.mobilepay.config;

/**
 * Declared final, so it cannot be subclassed; its only content is the static fields below.
 */
public final class ApiPaths {

    /**
     * Each value is OAPPMCA1/APP, then seven digits, then .dom. All values are distinct, and they
     * are not listed in numeric order, so look a number up by field name and not by position.
     */
    public static String McaPath4080212 = "OAPPMCA1/APP4080212.dom";

    public static String McaPath4080720 = "OAPPMCA1/APP4080720.dom";

    public static String McaPath4080520 = "OAPPMCA1/APP4080520.dom";

    public static String McaPath4080420 = "OAPPMCA1/APP4080420.dom";

    public static String McaPath4080301 = "OAPPMCA1/APP4080301.dom";

    public static String McaPath4080330 = "OAPPMCA1/APP4080330.dom";

    public static String McaPath4080710 = "OAPPMCA1/APP4080710.dom";

    public static String McaPath4080240 = "OAPPMCA1/APP4080240.dom";

    public static String McaPath4080510 = "OAPPMCA1/APP4080510.dom";

    public static String McaPath4080690 = "OAPPMCA1/APP4080690.dom";
    public static String McaPath4080960 = "OAPPMCA1/APP4080960.dom";

    public static String McaPath4080660 = "OAPPMCA1/APP4080660.dom";

    public static String McaPath4080680 = "OAPPMCA1/APP4080680.dom";

    public static String McaPath4080410 = "OAPPMCA1/APP4080410.dom";

    public static String McaPath4080230 = "OAPPMCA1/APP4080230.dom";

    public static String McaPath4080320 = "OAPPMCA1/APP4080320.dom";

    public static String McaPath4080700 = "OAPPMCA1/APP4080700.dom";

    public static String McaPath4080631 = "OAPPMCA1/APP4080631.dom";

    public static String McaPath4080015 = "OAPPMCA1/APP4080015.dom";

    public static String McaPath4080580 = "OAPPMCA1/APP4080580.dom";

    public static String McaPath4080590 = "OAPPMCA1/APP4080590.dom";

    public static String McaPath4080671 = "OAPPMCA1/APP4080671.dom";

    /**
     * The 4090 paths run from 4090010 to 4090070 in steps of ten, one field per step.
     */
    public static String McaPath4090010 = "OAPPMCA1/APP4090010.dom";

    public static String McaPath4090020 = "OAPPMCA1/APP4090020.dom";

    public static String McaPath4090030 = "OAPPMCA1/APP4090030.dom";

    public static String McaPath4090040 = "OAPPMCA1/APP4090040.dom";

    public static String McaPath4090050 = "OAPPMCA1/APP4090050.dom";

    public static String McaPath4090060 = "OAPPMCA1/APP4090060.dom";

    public static String McaPath4090070 = "OAPPMCA1/APP4090070.dom";

    public static String McaPath4080500 = "OAPPMCA1/APP4080500.dom";

    /**
     * The two wdc values carry no number and use neither the OAPPMCA1 prefix nor the .dom ending.
     */
    public static String WdcGetUrmtSalwdPath = "wdc/getUrmtSalwd";

    public static String WdcSaveSalOrdPath = "wdc/saveWdctSalOrd";

    /**
     * Each Txn value is app, then the seven digits from the field name, then In; for example
     * TxnApp4080010 holds app4080010In. Numbers starting 4080, 4090, 5080, 6080 and one starting
     * 0501 are mixed in no sorted order.
     */
    public static String TxnApp4080010 = "app4080010In";
    public static String TxnApp4080012 = "app4080012In";
    public static String TxnApp4080040 = "app4080040In";
    public static String TxnApp4080020 = "app4080020In";
    public static String TxnApp4080310 = "app4080310In";
    public static String TxnApp4080630 = "app4080630In";
    public static String TxnApp4080013 = "app4080013In";
    public static String TxnApp4080080 = "app4080080In";
    public static String TxnApp4080120 = "app4080120In";
    public static String TxnApp4080050 = "app4080050In";
    public static String TxnApp4080200 = "app4080200In";
    public static String TxnApp4080201 = "app4080201In";
    public static String TxnApp4080250 = "app4080250In";
    public static String TxnApp4080030 = "app4080030In";
    public static String TxnApp4080300 = "app4080300In";
    public static String TxnApp5080009 = "app5080009In";
    /**
     * The leading zero is kept because the digits are part of a string and not a number.
     */
    public static String TxnApp0501070 = "app0501070In";
    public static String TxnApp4080670 = "app4080670In";
    public static String TxnApp5080008 = "app5080008In";
    public static String TxnApp4080610 = "app4080610In";
    public static String TxnApp5080002 = "app5080002In";
    public static String TxnApp4090260 = "app4090260In";
    public static String TxnApp4080220 = "app4080220In";
    public static String TxnApp4080620 = "app4080620In";
    public static String TxnApp5080007 = "app5080007In";
    public static String TxnApp5080010 = "app5080010In";
    public static String TxnApp4080070 = "app4080070In";
    public static String TxnApp4080090 = "app4080090In";
    public static String TxnApp5080003 = "app5080003In";
    public static String TxnApp4080075 = "app4080075In";
    public static String TxnApp5080004 = "app5080004In";
    public static String TxnApp5080005 = "app5080005In";
    public static String TxnApp5080006 = "app5080006In";
    public static String TxnApp5080011 = "app5080011In";
    public static String TxnApp5080012 = "app5080012In";
    public static String TxnApp5080013 = "app5080013In";
    public static String TxnApp4080302 = "app4080302In";
    public static String TxnApp5080014 = "app5080014In";
    public static String TxnApp5080021 = "app5080021In";
    public static String TxnApp5080018 = "app5080018In";
    public static String TxnApp5080015 = "app5080015In";
    public static String TxnApp5080016 = "app5080016In";
    public static String TxnApp5080017 = "app5080017In";
    public static String TxnApp5080019 = "app5080019In";
    public static String TxnApp5080022 = "app5080022In";
    public static String TxnApp5080027 = "app5080027In";
    public static String TxnApp5080028 = "app5080028In";
    public static String TxnApp5080029 = "app5080029In";
    public static String TxnApp4080621 = "app4080621In";
    public static String TxnApp5080030 = "app5080030In";
    public static String TxnApp5080031 = "app5080031In";
    public static String TxnApp5080032 = "app5080032In";
    public static String TxnApp5080033 = "app5080033In";
    /**
     * Within the 6080 group, 002 comes before 001, so order here means nothing numerically.
     */
    public static String TxnApp6080002 = "app6080002In";
    public static String TxnApp6080003 = "app6080003In";
    public static String TxnApp6080006 = "app6080006In";
    public static String TxnApp6080007 = "app6080007In";
    public static String TxnApp6080004 = "app6080004In";
    public static String TxnApp6080001 = "app6080001In";
    public static String TxnApp6080008 = "app6080008In";
    /**
     * Requests that match no numbered name above.
     */
    public static String QUERY_BANKS = "appQueryBanksIn";
    /**
     * These values keep the app prefix and In suffix of the numbered ones but put a word between
     * them instead of digits.
     */
    public static String DELETE_CARD = "appDeleteCardIn";
    public static String RECHARGE_ORDER_QUERY = "appRechargeOrderQueryIn";
    /**
     * Named with the Txn prefix of the numbered fields, although its value has the word form of
     * its neighbours.
     */
    public static String TxnAppRealNameAuth = "appRealNameAuthIn";
    public static String DELETE_CONTACT = "appDeleteContactIn";
    public static String SMALL_FREE_SECRET_SETTING = "appSmallFreeSecretIn";
    public static String PAY_AMOUNT_AUTH = "appPayAmountAuthIn";
    public static String DELETE_PEND_ORDERS = "appDeletePendOrdersIn";
    public static String BIND_PHONE = "appBindPhoneIn";
}
