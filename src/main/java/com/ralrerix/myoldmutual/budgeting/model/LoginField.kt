/*
 * Describes one login input with its length bounds, data type, validation kind and whether it may
 * be left out. Each nested enum is serialized through EnumSerializer, which is built with that
 * enum's UNKNOWN entry.
 */
package com.ralrerix.myoldmutual.budgeting.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/**
 * Both annotations are present, so the same instance can go through kotlinx serialization and
 * through Android Parcel-based handoff.
 */
@Parcelize
@Serializable
data class LoginField(
    val label: String,
    val minLength: Int,
    val maxLength: Int,
    val dataType: DataType,
    val validation: Validation,
    val optional: Boolean
) : Parcelable {
    @Serializable(with = DataType.DataTypeSerializer::class)
    enum class DataType {
        TEXT,
        PASSWORD,
        LOGIN,
        UNKNOWN;

        object DataTypeSerializer : EnumSerializer<DataType>(DataType::class, UNKNOWN)
    }

    @Serializable(with = Validation.ValidationSerializer::class)
    enum class Validation {
        ALPHANUMERIC,
        NUMERIC,
        UNKNOWN;

        object ValidationSerializer : EnumSerializer<Validation>(Validation::class, UNKNOWN)
    }
}
