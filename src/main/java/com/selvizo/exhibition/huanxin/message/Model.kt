/*
 * Lazily created, process-wide singleton that holds a cached thread pool for background work and a
 * context supplied through init.
 */
package com.selvizo.exhibition.huanxin.message

import android.content.Context

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Model private constructor(){
    var my_context: Context? = null
    val service: ExecutorService

    init {
        // Created once with the singleton; the cached pool adds threads on demand and reuses idle
        // ones.
        service = Executors.newCachedThreadPool()
    }

    /**
     * 传进context参数
     */
    fun init(context: Context) {
        this.my_context = context
    }
    companion object {
        private var model: Model? = null

        val instance: Model
            get() {
                if (model == null) {
                    synchronized(String::class.java) {
                        if (model == null)
                            model = Model()
                    }
                }
                return model!!
            }
    }

}
