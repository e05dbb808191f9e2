package com.ralrinia.mobilepay.entity;

/**
 * 转账联系人账户（4080300 返回的 DATA_SOURCE 一项）
 */
public final class AccountEntity {

    public String loginName;
    public String userName;
    public String userNo;
    /** "0" 钱包账户，"1" 银行卡 */
    public String accountType;
    public String cardNo;
    public String bankName;
    public String bankNo;
    public String acLogo;
    /** userName 的拼音，供搜索 */
    public String pinyin;
}
