/*
 * Maps two environment constants to string values; STAGE carries the value "uat".
 */
package app.session5

enum class Environment2(val value: String) {

    PROD("prod"), STAGE("uat");
}
