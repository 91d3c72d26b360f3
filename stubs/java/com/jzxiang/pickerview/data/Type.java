// Stand-in for jzxiang TimePickerDialog's com.jzxiang.pickerview.data.Type (ALL: year, month, day, hour, minute).
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
