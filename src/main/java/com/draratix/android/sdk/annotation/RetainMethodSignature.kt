package com.draratix.android.sdk.annotation

/**
 * Marks a method that scripts call by name, so its name and parameters must survive shrinking.
 */
annotation class RetainMethodSignature
