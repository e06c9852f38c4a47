package com.dorvovan.oaf.apiv3.emv;

public enum GoogleSmartTapVasServiceTypeEnum {

    TYPE_ALL_SERVICE, //All Services
    TYPE_ALL_SERVICE_EXCEPT_PPSE, //All services except PPSE
    TYPE_PPSE, //Proximity Payment System Environment
    TYPE_LOYALTY, //会员卡
    TYPE_OFFER, //优惠券
    TYPE_GIFT_CARD, //礼品卡
    TYPE_PRIVATE_LABEL_CARD, //私人标签卡
    TYPE_EVENT_TICKET, //票
    TYPE_FLIGHT, //航班
    TYPE_TRANSIT, //transit services
    TYPE_RFU_TW1,
    TYPE_CLOUD_BASED_WALLET, //Cloud-Based Wallet (CBW)
    TYPE_MOBILE_MARKETING_PLATFORM, // Mobile Marketing Platform
    TYPE_GENERIC, //Generic
    TYPE_GENERIC_PRIVATE_PASS, //通用私人通行证
    TYPE_WALLET_CUSTOMER, //钱包客户
    TYPE_RFU_WALLET_SPECIFIC,
    TYPE_RFU_MERCHANT_SPECIFIC,
}
