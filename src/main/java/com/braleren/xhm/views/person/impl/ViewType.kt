/*
 * Declares two enum constants, one for an input field and one for a list.
 */
package com.braleren.xhm.views.person.impl

//服务网点，输入框，列表显示
enum class ViewType{
    INPUT,LIST
}
