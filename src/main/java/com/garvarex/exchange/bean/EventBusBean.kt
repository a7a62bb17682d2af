/*
 * Wraps an event as an integer eventCode paired with a payload eventData of any type T, and
 * collects the code constants that identify each event. As a data class, two events with the same
 * code and equal data are equal, and the generated copy and toString cover both fields.
 */
package com.garvarex.exchange.bean

/**
 * event bus 事件
 */
data class EventBusBean<T>(
        val eventCode: Int,
        val eventData: T){

    /**
     * Each constant is a distinct Int from 1 to 26 with no gaps. A new code needs an unused value,
     * since a reused one would make two events indistinguishable by eventCode.
     */
    companion object{
        /**
         * Codes 1 to 25 name the action an SMS or email verification code was requested for, as
         * the trailing comments describe.
         */
        const val EVENT_CODE_SMS_RECAPTCHA_REGISTER_MOBILE          = 1                     // 注册手机短信验证码
        const val EVENT_CODE_SMS_RECAPTCHA_BIND_MOBILE              = 2                     // 绑定手机短信验证码
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_MOBILE            = 3                     // 更换手机短信验证码
        const val EVENT_CODE_SMS_RECAPTCHA_BIND_EMAIL               = 4                     // 电子邮箱邮件验证码
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_LOGIN_PWD         = 5                     // 修改登录密码
        const val EVENT_CODE_SMS_RECAPTCHA_SET_CAPITAL_PWD          = 6                     // 设置资金密码
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_CAPITAL_PWD       = 7                     // 修改资金密码
        const val EVENT_CODE_SMS_RECAPTCHA_SET_TRADE_VALID          = 8                     // 设置交易有效期
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_PWD               = 9                     // 修改密码
        const val EVENT_CODE_SMS_RECAPTCHA_WITHDRAW                 = 10                    // 提币验证
        const val EVENT_CODE_SMS_RECAPTCHA_ADD_WITHDRAW_ADDRESS     = 11                    // 添加转账地址
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_WITHDRAW_ADDRESS  = 12                    // 修改转账地址
        const val EVENT_CODE_SMS_RECAPTCHA_CRYPTO_WITHDRAW          = 13                    // 数字货币转账
        const val EVENT_CODE_SMS_RECAPTCHA_CLOSE_MOBILE_VERIFY      = 14                    // 关闭手机验证
        const val EVENT_CODE_SMS_RECAPTCHA_CHANGE_EMAIL             = 15                    // 更换邮箱邮件验证码
        const val EVENT_CODE_SMS_RECAPTCHA_OPERATION_OPEN_API       = 16                    // 操作开发者API
        const val EVENT_CODE_SMS_RECAPTCHA_DELETE_ADDRESS           = 17                    // 删除地址
        const val EVENT_CODE_SMS_RECAPTCHA_OTH_TRANSFER             = 18                    // OTH划转
        const val EVENT_CODE_SMS_RECAPTCHA_FIND_PWD_MOBILE          = 19                    // 通过手机找回密码
        const val EVENT_CODE_SMS_RECAPTCHA_MOBILE_LOGIN             = 20                    // 手机号码登录
        const val EVENT_CODE_SMS_RECAPTCHA_CLOASE_GOOGLE_VERIFY     = 21                    // 关闭谷歌验证
        const val EVENT_CODE_SMS_RECAPTCHA_GESTURE_PWD              = 22                    // 设置手势密码
        const val EVENT_CODE_SMS_RECAPTCHA_ADD_WITHDRAW_INTERNAL_ADDRESS     = 23           // 添加内部转账地址
        const val EVENT_CODE_SMS_RECAPTCHA_DELETE_WITHDRAW_INTERNAL_ADDRESS  = 24            // 删除内部转账地址
        const val EVENT_CODE_SMS_RECAPTCHA_WITHDRAW_INTERNAL        = 25                    // 站内转账
        /**
         * Unlike the others, this code carries no SMS_RECAPTCHA prefix, yet it continues the same
         * sequence and shares one numbering space with them.
         */
        const val EVENT_CODE_OTC_ADD_PAYMENT                        = 26                    // 添加支付方式
    }
}
