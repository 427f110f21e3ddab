/*
 * onCreate calls initialize, which runs initDependencies before initComponents, so components can
 * rely on dependencies.
 */
package app.util3

import android.app.Application

abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    open fun initialize() {
        initDependencies()
        initComponents()
    }

    abstract fun initDependencies()
    abstract fun initComponents()
}
