/*
 * Declares an abstract class with no members, constructors or behavior of its own.
 */
package com.braleren.xhm.views

abstract class QrScanActivity
