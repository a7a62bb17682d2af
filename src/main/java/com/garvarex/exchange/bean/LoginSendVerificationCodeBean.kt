/*
 * Holds the send-verification-code response, mapped from JSON keys through Gson's SerializedName
 * and passed between Android components as a Parcelable generated by @Parcelize. Because
 * verificationPriority is an IntArray, a data class would compare and hash it by reference, so
 * equals and hashCode are written by hand to use the array's contents.
 */
package com.garvarex.exchange.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 发送验证码——返回bean
 * @property dialingCode String
 * @property identifier String
 * @property identifierType String
 * @property token String
 * @property verificationPriority IntArray
 */
@Parcelize
data class LoginSendVerificationCodeBean(
    /**
     * 手机dialing code
     */
    @SerializedName("dialing_code")
    val dialingCode: String? = "",
    /**
     * 加密后手机号或者邮箱
     */
    @SerializedName("identifier")
    val identifier: String = "",


    @SerializedName("gesture_status")
    // 手势验证码是否开启，0:关闭，1：开启
    val gestureStatus: Int = 0,
    /**
     * 手机号：mobile，邮箱：email
     */
    @SerializedName("identifier_type")
    val identifierType: String = "",
    /**
     * 手机号
     */
    @SerializedName("mobile_number")
    val mobileNumber: String? = "",
    /**
     * 邮箱
     */
    @SerializedName("email_address")
    val emailAddress: String? = "",


    @SerializedName("token")
    val token: String = "",

    @SerializedName("priority")
    val verificationPriority: IntArray,

    ) : Parcelable {

    /**
     * identifierType carries one of these two values, so compare it against these constants
     * instead of repeating the literal strings.
     */
    companion object {
        // 验证码方式  手机
        const val VALUE_INENTIFIER_TYPE_MOBILE = "mobile"

        // 验证码方式  邮箱
        const val VALUE_INENTIFIER_TYPE_EMAIL = "email"

    }

    // 数组按内容比较
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without checking any fields.
        if (this === other) return true
        // Requires the exact same runtime class, so null or any other type gives false.
        if (javaClass != other?.javaClass) return false

        other as LoginSendVerificationCodeBean

        if (dialingCode != other.dialingCode) return false
        if (identifier != other.identifier) return false
        if (gestureStatus != other.gestureStatus) return false
        if (identifierType != other.identifierType) return false
        if (mobileNumber != other.mobileNumber) return false
        if (emailAddress != other.emailAddress) return false
        if (token != other.token) return false
        // contentEquals compares element by element, so two distinct arrays both holding [1, 2]
        // count as equal.
        if (!verificationPriority.contentEquals(other.verificationPriority)) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields add 0 when null, matching equals, where two nulls are equal.
        var result = dialingCode?.hashCode() ?: 0
        result = 31 * result + identifier.hashCode()
        result = 31 * result + gestureStatus
        result = 31 * result + identifierType.hashCode()
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        // contentHashCode agrees with contentEquals in equals, so beans that are equal also hash
        // alike in sets and maps.
        result = 31 * result + verificationPriority.contentHashCode()
        return result
    }

}
