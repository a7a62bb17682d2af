/*
 * Holds a user's auth level and failure reasons; every field is required.
 */
package com.garvarex.exchange.bean.fiat

data class FiatUserInfo(
    val auth_failure_reason: String,
    val auth_level: Int,
    val kyc2_auth: Int,
    val kyc2_auth_failure_reason: String
)
