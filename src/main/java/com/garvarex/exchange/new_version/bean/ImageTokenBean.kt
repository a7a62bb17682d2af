package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

/** Temporary credentials for uploading an image to the object store (public/image/token). */
data class ImageTokenBean(
    @SerializedName("accessKeyId") var accessKeyId: String = "",
    @SerializedName("accessKeySecret") var accessKeySecret: String = "",
    @SerializedName("bucketName") var bucketName: String = "",
    @SerializedName("ossUrl") var ossUrl: String = "",
    @SerializedName("securityToken") var securityToken: String = "",
    @SerializedName("catalog") var catalog: String = ""
)
