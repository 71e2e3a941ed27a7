/*
 * Masks personal strings for display. Each function keeps a fixed prefix and suffix and puts one
 * asterisk in place of each hidden character, so the output is as long as the input. Null or empty
 * input gives an empty string. Input at or below each function's length threshold comes back
 * unchanged.
 */
package com.evdelin.gxwall.core.util

object SensitiveInfoUtil {
    
    fun maskName(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        
        // A one-character name has nothing to hide. "Ann" becomes "A**".
        return if (name.length <= 1) {
            name
        } else {
            val firstChar = name.substring(0, 1)
            val maskedPart = "*".repeat(name.length - 1)
            "$firstChar$maskedPart"
        }
    }
    
    fun maskIdNumber(idNumber: String?): String {
        if (idNumber.isNullOrEmpty()) return ""
        
        // Keeps the first 6 and last 4 characters. An 18-character id gives 6 characters, 8
        // asterisks, then 4 characters.
        return if (idNumber.length <= 10) {
            idNumber
        } else {
            val firstPart = idNumber.substring(0, 6)
            val lastPart = idNumber.substring(idNumber.length - 4)
            val maskedPart = "*".repeat(idNumber.length - 10)
            "$firstPart$maskedPart$lastPart"
        }
    }
    
    fun maskPhoneNumber(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) return ""
        
        // Keeps the first 5 and last 2 characters. The threshold is 10, not 7, so lengths 8 to 10
        // are returned whole. A 13-character number gives 5 + 6 asterisks + 2.
        return if (phoneNumber.length <= 10) {
            phoneNumber
        } else {
            val firstPart = phoneNumber.substring(0, 5)
            val lastPart = phoneNumber.substring(phoneNumber.length - 2)
            val maskedPart = "*".repeat(phoneNumber.length - 7)
            "$firstPart$maskedPart$lastPart"
        }
    }
    
    fun maskAddress(address: String?): String {
        if (address.isNullOrEmpty()) return ""
        
        // Keeps the first 3 and last 6 characters. A 12-character address gives 3 + 3 asterisks +
        // 6.
        return if (address.length <= 9) {
            address
        } else {
            val firstPart = address.substring(0, 3)
            val lastPart = address.substring(address.length - 6)
            val maskedPart = "*".repeat(address.length - 9)
            "$firstPart$maskedPart$lastPart"
        }
    }
}
