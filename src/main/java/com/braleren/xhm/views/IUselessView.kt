/*
 * Declares an empty marker interface with no members, so implementing it adds no behavior.
 */
package com.braleren.xhm.views

interface IUselessView
