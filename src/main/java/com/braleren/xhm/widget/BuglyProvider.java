/*
 * Inherits all its behaviour from the support FileProvider and adds none of its own.
 */
package com.braleren.xhm.widget;

import android.support.v4.content.FileProvider;

public class BuglyProvider extends FileProvider {

}
