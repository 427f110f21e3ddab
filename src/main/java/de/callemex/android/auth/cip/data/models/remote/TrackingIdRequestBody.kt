/*
 * Describes the JSON body sent to request a tracking id, built from service, app, device and
 * screen details.
 */
package de.callemex.android.auth.cip.data.models.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson writes each property under its snake_case key, so deviceClass becomes device_class; width,
 * height and both dpi values are strings, so callers convert numbers first.
 */
data class TrackingIdRequestBody(
    @Expose
    @SerializedName("service_id")
    val serviceId: String,
    @Expose
    @SerializedName("app_id")
    val appId: String,
    @Expose
    @SerializedName("device_id")
    val deviceId: String,
    @Expose
    @SerializedName("device_class")
    val deviceClass: String,
    @Expose
    @SerializedName("os_type")
    val osType: String,
    @Expose
    @SerializedName("device_name")
    val deviceName: String,
    @Expose
    @SerializedName("os_version")
    val osVersion: String,
    @Expose
    @SerializedName("width")
    val width: String,
    @Expose
    @SerializedName("height")
    val height: String,
    @Expose
    @SerializedName("dpi_x")
    val dpiX: String,
    @Expose
    @SerializedName("dpi_y")
    val dpiY: String,
)
