/*
 * Callbacks to show something with given text, then dismiss it.
 */
package com.selvizo.exhibition.myinterface

interface MyShowFlag {
    fun show(word:String)
    fun dismiss()
}
