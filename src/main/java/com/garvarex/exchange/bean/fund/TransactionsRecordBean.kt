/*
 * Holds one page of fund transaction records and turns each record's type, scene and status into
 * Android string and color resources for display. TransactionsRecordBean carries the total count,
 * the page size and a mutable list of Record entries. Each Record may also hold nested detail
 * objects for a chain withdrawal, a chain deposit or an internal transfer. The companion object
 * defines the scene strings, type strings and status codes. Two lookup functions match type, then
 * scene, then status against those constants, and fall back to a default resource when nothing
 * matches.
 */
package com.garvarex.exchange.bean.fund

import android.os.Parcelable
import com.garvarex.exchange.R
import kotlinx.android.parcel.Parcelize

/**
 *交易记录结构类
 */
data class TransactionsRecordBean(

    /**
     * 记录总数
     */
    val count:Int = 0,

    /**
     * 每页大小
     */
    val pageSize:Int = 10,


    val recordList: MutableList<Record> = mutableListOf()
) {




    /**
     * Record is Parcelable, and its three nested detail fields are Parcelable types too, so a
     * record and its details can be written into a Parcel together. In the mask constructor, a
     * clear bit together with a null String argument throws NullPointerException at the !!
     * operator. The three detail fields are nullable and accept null either way. Example: mask 6
     * sets bits 1 and 2, so scene and type become "" and every other argument is taken as given.
     * The marker argument is never read.
     */
    @Parcelize
    data class Record(
            //id
            val id: Int = 0,
            //scene 场景 deposit-充值; withdraw-提现;transfer-in-转入; transfer-out-转出
            val scene: String = "",
            //type 类型 internal-内部划转;chain-充值提现
            val type: String = "",
            //币种代号
            val symbol: String = "",
            //币种区块链名字
            val blockChainName: String = "",
            //金额
            val amount: Double = 0.0,
            //时间
            val updated_at: Long = 0,

            //status
            val status: Int = 0,

            //网络
            val network: String = "",

            val networkName: String = "",

            val withdrawCrypto: TransactionRecordDetailBean? = null,

            val depositCrypto: TransactionRecordDetailBean? = null,

            val internalTransfer: InternalTransferBean? = null
    ) : Parcelable {
        /**
         * Java callers' form of the defaults: each bit set in mask (bit 0 = id ... bit 12 =
         * internalTransfer) takes that parameter's default instead of the given value.
         */
        constructor(id: Int, scene: String?, type: String?, symbol: String?, blockChainName: String?, amount: Double,
                    updated_at: Long, status: Int, network: String?, networkName: String?,
                    withdrawCrypto: TransactionRecordDetailBean?, depositCrypto: TransactionRecordDetailBean?,
                    internalTransfer: InternalTransferBean?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
            if (mask and 1 != 0) 0 else id,
            if (mask and (1 shl 1) != 0) "" else scene!!,
            if (mask and (1 shl 2) != 0) "" else type!!,
            if (mask and (1 shl 3) != 0) "" else symbol!!,
            if (mask and (1 shl 4) != 0) "" else blockChainName!!,
            if (mask and (1 shl 5) != 0) 0.0 else amount,
            if (mask and (1 shl 6) != 0) 0L else updated_at,
            if (mask and (1 shl 7) != 0) 0 else status,
            if (mask and (1 shl 8) != 0) "" else network!!,
            if (mask and (1 shl 9) != 0) "" else networkName!!,
            if (mask and (1 shl 10) != 0) null else withdrawCrypto,
            if (mask and (1 shl 11) != 0) null else depositCrypto,
            if (mask and (1 shl 12) != 0) null else internalTransfer
        )
    }


    /**
     * Detail for chain deposits and withdrawals, held by Record's withdrawCrypto and depositCrypto
     * fields. It carries times both as strings (createTime, updateTime) and as Long values
     * (createdAtTime, updateAtTime); no code in this file links or converts between the two forms.
     */
    @Parcelize
    data class TransactionRecordDetailBean(
            val addressTo: String = "",
            val label: String = "",
            val confirmDesc: String = "",
            val amount: Double = 0.0,
            val blockChainName: String = "",
            val createTime: String = "",
            val updateAtTime: Long = 0,
            val updateTime: String = "",
            val createdAtTime: Long = 0,
            val fee: Double = 0.0,
            val id: Int = 0,
            val refuseMsg: String = "",
            val status: Int = 0,
            val coinSymbol: String = "",
            val txid: String = ""
    ):Parcelable




    /**
     * 内部转账
     */
    @Parcelize
    data class InternalTransferBean(
            val amount: Double = 0.0,
            val coid: String = "",
            val ctime: String = "",
            val fee: Double = 0.0,
            val fromUid: Int = 0,
            val identifierType: String = "",
            val identifierValue: String = "",
            val remark: String = "",
            val status: Int = 0,
            val type: String = ""
    ) :Parcelable


    /**
     * Scene strings, type strings and status codes that the two lookup functions compare against.
     * Status numbers overlap between groups: 1 means DEPOSIT_STATUS_ARRIVED,
     * WITHDRAW_STATUS_VERIFY_PASS and INTERNAL_SUCCESS alike. A status code therefore only has
     * meaning together with its type and scene.
     */
    companion object {
        /**
         * deposit 充值
         */
        const val SCENE_CHAIN_DEPOSIT = "deposit";

        /**
         * withdraw 提现
         */
        const val SCENE_CHAIN_WITHDRAW = "withdraw";

        /**
         * transfer-in :内部转账转入
         */
        const val SCENE_INTERNAL_IN = "transfer-in";

        /**
         * transfer-out: 内部转账转出
         */
        const val SCENE_INTERNAL_OUT = "transfer-out";


        /**
         * Returns a string resource id by matching type first, then scene, then status. The nested
         * when blocks are statements, not expressions, so an unmatched value at any level drops
         * out to the final fallback instead of failing. Type and scene must agree: ("chain",
         * "transfer-in", 1) matches no branch and yields under_understand. Example: ("chain",
         * "withdraw", 3) returns payment_pending.
         */
        fun getStatusTextResId(scene: String, type: String, status: Int): Int {
            when (type) {
                TYPE_CHAIN -> {
                    when (scene) {
                        SCENE_CHAIN_DEPOSIT -> {
                            when (status) {
                                DEPOSIT_STATUS_NOT_ARRIVED ->
                                    return R.string.wait_arrive_f
                                DEPOSIT_STATUS_ARRIVED ->
                                    return R.string.arrived_f
                                DEPOSIT_STATUS_FAILED ->
                                    return R.string.failed_f
                            }
                        }
                        SCENE_CHAIN_WITHDRAW -> {
                            when (status) {
                                // NOT_VERIFY (0) and VERIFY_FAILED (7) both map to un_auth_f here.
                                // The color function tells them apart, giving btn_bg_main and
                                // colorRed respectively.
                                WITHDRAW_STATUS_NOT_VERIFY ->
                                    return R.string.un_auth_f
                                WITHDRAW_STATUS_VERIFY_PASS ->
                                    return R.string.auth_pass
                                WITHDRAW_STATUS_VERIFY_REFUSED ->
                                    return R.string.auth_unpass
                                WITHDRAW_STATUS_PAYMENT_IN_PROGRESS ->
                                    return R.string.payment_pending
                                WITHDRAW_STATUS_PAYMENT_FAILED ->
                                    return R.string.payment_fail
                                WITHDRAW_STATUS_COMPLETED ->
                                    return R.string.withdraw_succeed
                                WITHDRAW_STATUS_REVOKED->
                                    return R.string.revoked
                                WITHDRAW_STATUS_VERIFY_FAILED->
                                    return R.string.un_auth_f
                            }
                        }
                    }
                }
                TYPE_INTERNAL -> {
                    when (scene) {
                        // Only the success status is mapped for incoming transfers.
                        // INTERNAL_UNDER_REVIEW and INTERNAL_FAILED fall through to the fallback
                        // text.
                        SCENE_INTERNAL_IN -> {
                            when (status) {
                                INTERNAL_SUCCESS ->
                                    return R.string.internal_received
                            }
                        }
                        SCENE_INTERNAL_OUT -> {
                            when (status) {
                                INTERNAL_SUCCESS ->
                                    return R.string.internal_out_success
                                INTERNAL_UNDER_REVIEW ->
                                    return R.string.under_review
                                INTERNAL_FAILED ->
                                    return R.string.under_review_failed
                            }
                        }
                    }
                }
            }
            // Reached for any unknown type, scene or status combination. This includes a Record
            // built entirely from defaults, whose type and scene are empty strings.
            return R.string.under_understand
        }

        /**
         * Uses the same type, scene and status nesting as getStatusTextResId but returns a color
         * resource id, so text and color chosen for one record come from parallel branches.
         * Example: ("chain", "deposit", 2) returns colorRed, matching the failed_f text. Unmapped
         * combinations reach text_normal at the end.
         */
        fun getStatusTextColorResId(scene: String, type: String, status: Int): Int {
            when (type) {
                TYPE_CHAIN -> {
                    when (scene) {
                        SCENE_CHAIN_DEPOSIT -> {
                            when (status) {
                                DEPOSIT_STATUS_NOT_ARRIVED ->
                                    return R.color.btn_bg_main
                                DEPOSIT_STATUS_ARRIVED ->
                                    return R.color.common_dark
                                DEPOSIT_STATUS_FAILED ->
                                    return R.color.colorRed
                            }
                        }
                        SCENE_CHAIN_WITHDRAW -> {
                            when (status) {
                                // Statuses still in progress on the withdrawal path (0, 1 and 3)
                                // share the main button color.
                                WITHDRAW_STATUS_NOT_VERIFY,
                                WITHDRAW_STATUS_VERIFY_PASS,
                                WITHDRAW_STATUS_PAYMENT_IN_PROGRESS->
                                    return R.color.btn_bg_main
                                // Refused, payment-failed and verify-failed withdrawals (2, 4 and
                                // 7) all show in red.
                                WITHDRAW_STATUS_VERIFY_REFUSED,
                                WITHDRAW_STATUS_PAYMENT_FAILED,
                                WITHDRAW_STATUS_VERIFY_FAILED->
                                    return R.color.colorRed
                                WITHDRAW_STATUS_COMPLETED->
                                    return R.color.common_dark
                                // A revoked withdrawal (6) is grayed out rather than shown as
                                // success or failure.
                                WITHDRAW_STATUS_REVOKED->
                                    return R.color.hint_gray
                            }
                        }
                    }
                }
                TYPE_INTERNAL -> {
                    when (scene) {
                        SCENE_INTERNAL_IN -> {
                            when (status) {
                                // Only success is colored for incoming transfers. Any other status
                                // falls through to text_normal, in step with the text fallback.
                                INTERNAL_SUCCESS ->
                                    return R.color.hint_gray
                            }
                        }
                        // Outgoing transfers map all three internal statuses: 1 gives hint_gray, 2
                        // gives common_dark and 3 gives btn_bg_main.
                        SCENE_INTERNAL_OUT -> {
                            when (status) {
                                INTERNAL_SUCCESS ->
                                    return R.color.hint_gray
                                INTERNAL_UNDER_REVIEW ->
                                    return R.color.common_dark
                                INTERNAL_FAILED ->
                                    return R.color.btn_bg_main
                            }
                        }
                    }
                }
            }
            // Fallback color, used for exactly the combinations that produce under_understand in
            // getStatusTextResId.
            return R.color.text_normal
        }


        /**
         * 内部划转
         */
        const val TYPE_INTERNAL = "internal"

        /**
         * 充值 提现
         */
        const val TYPE_CHAIN = "chain"


        /**
         * 待定
         */
        const val DEPOSIT_STATUS_NOT_ARRIVED=0

        /**
         * 已到账
         */
        const val DEPOSIT_STATUS_ARRIVED=1

        /**
         * 失败
         */
        const val DEPOSIT_STATUS_FAILED=2

        /**
         * 内部转账成功
         */
        const val INTERNAL_SUCCESS=1
        /**
         * 内部转账审核中
         */
        const val INTERNAL_UNDER_REVIEW=2
        /**
         * 内部转账失败
         */
        const val INTERNAL_FAILED=3

        /**
         * 待认证
         */
        const val WITHDRAW_STATUS_NOT_VERIFY=0

        /**
         * 提币认证通过
         */
        const val WITHDRAW_STATUS_VERIFY_PASS=1

        /**
         * 提币认证拒绝
         */
        const val WITHDRAW_STATUS_VERIFY_REFUSED=2

        /**
         * 付款中
         */
        const val WITHDRAW_STATUS_PAYMENT_IN_PROGRESS=3

        /**
         * 付款失败
         */
        const val WITHDRAW_STATUS_PAYMENT_FAILED=4

        /**
         * 提现成功
         */
        const val WITHDRAW_STATUS_COMPLETED=5

        /**
         * 撤销
         */

        const val WITHDRAW_STATUS_REVOKED=6

        /**
         * 提额验证失败
         */
        const val WITHDRAW_STATUS_VERIFY_FAILED=7

    }


}
