/*
 * Two callbacks, jieshou and jujue, each given an InvationInfoGreen, its list position, two
 * buttons and a reason TextView so the implementer can update that row.
 */
package com.selvizo.exhibition.myinterface

import android.widget.Button
import android.widget.TextView

import com.selvizo.exhibition.bean.InvationInfoGreen

/**
 * Description:给全局的  接收or拒绝的通话  做点击事件
 */
interface ShenQing {
    fun jieshou(invationInfoGreen: InvationInfoGreen, position: Int, but_ty: Button, but_jj: Button,   tex_reason: TextView)
    fun jujue(invationInfoGreen: InvationInfoGreen, position: Int, but_ty: Button, but_jj: Button, tex_reason: TextView)
}
