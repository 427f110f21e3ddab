/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.bitmovin.player.datasource;

public final class DataSourceConstants {
}
