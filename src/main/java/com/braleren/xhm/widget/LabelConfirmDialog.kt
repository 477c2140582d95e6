/*
 * Declares an empty class with no members or behaviour.
 */
package com.braleren.xhm.widget

class LabelConfirmDialog
