package com.braleren.xhm.bean;

/**
 * Result of a submit; carries nothing.
 */
public class SubmitComplete {
}
