/*
 * Retargets ConstraintLayout constraints onto a new id: it gives the view R.id.root_id and
 * rewrites each child constraint that pointed at the old id so it points at root_id instead.
 * Nothing happens unless the parent is a ConstraintLayout.
 */
package com.braleren.xhm.widget;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braleren.xhm.R;

class Injector {
    //给 view 设置 root_id，并把子 View 中指向 id 的约束改为指向 root_id
    public static void changeChildrenConstraints(ViewGroup parent, FrameLayout view, int id) {
        // For any other parent type the method returns without even setting the view's id.
        if (parent instanceof ConstraintLayout) {
            view.setId(R.id.root_id);
            ConstraintLayout layout = (ConstraintLayout) parent;
            int childcount = layout.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View childView = layout.getChildAt(i);
                // The cast relies on each child of a ConstraintLayout carrying
                // ConstraintLayout.LayoutParams; only fields of the existing params object are
                // changed.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
                // A child whose circle constraint matches skips all edge checks below, so its
                // other constraints keep the old id.
                if (lp.circleConstraint == id) {
                    lp.circleConstraint = R.id.root_id;
                } else {
                    // Each side rewrites at most one field, checking the same-side target first:
                    // if leftToLeft and leftToRight both equal id, only leftToLeft moves to
                    // root_id.
                    if (lp.leftToLeft == id) {
                        lp.leftToLeft = R.id.root_id;
                    } else if (lp.leftToRight == id) {
                        lp.leftToRight = R.id.root_id;
                    }
                    if (lp.rightToLeft == id) {
                        lp.rightToLeft = R.id.root_id;
                    } else if (lp.rightToRight == id) {
                        lp.rightToRight = R.id.root_id;
                    }

                    if (lp.topToTop == id) {
                        lp.topToTop = R.id.root_id;
                    } else if (lp.topToBottom == id) {
                        lp.topToBottom = R.id.root_id;
                    }
                    if (lp.bottomToTop == id) {
                        lp.bottomToTop = R.id.root_id;
                    } else if (lp.bottomToBottom == id) {
                        lp.bottomToBottom = R.id.root_id;
                    }
                    if (lp.baselineToBaseline == id) {
                        lp.baselineToBaseline = R.id.root_id;
                    }
                }


            }
        }
    }
}
