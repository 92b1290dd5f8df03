/*
 * Defines the permission flags of an access-rights bitmask as int constants. Each named right is a
 * distinct single bit from 0x1 up to 0x80000, so rights are combined with bitwise OR and tested
 * with AND. The two masks at the end each set many bits at once.
 */
package de.velmerix.passworddepot.model.rights;

public class AccessConts {
    public static final int PWD_ACCESS_READ = 0x1;             //1
    public static final int PWD_ACCESS_MODIFY = 0x2;             //2
    public static final int PWD_ACCESS_INSERT = 0x4;             //4
    public static final int PWD_ACCESS_DELETE = 0x8;             //8
    public static final int PWD_ACCESS_DICTIONARY = 0x10;            //16
    public static final int PWD_ACCESS_AUTOCOMPLETE = 0x20;          //32
    public static final int PWD_ACCESS_ADDONFILL = 0x40;          //64
    public static final int PWD_ACCESS_ADDONSUGGEST = 0x80;         //128
    /**
     * Declaration order does not follow bit order here or in the later swapped pairs, so callers
     * must rely on the values, not on the position.
     */
    public static final int PWD_ACCESS_EXPORT = 0x200;         //512
    public static final int PWD_ACCESS_PRINT = 0x100;         //256
    public static final int PWD_ACCESS_SAVEAS = 0x400;         //1024
    public static final int PWD_ACCESS_FORCEPOLICY = 0x800;         //2048
    public static final int PWD_ACCESS_GRANT = 0x1000;        //4096
    public static final int PWD_ACCESS_USE = 0x2000;        //8192
    public static final int PWD_ACCESS_EXPIRED_USE = 0x8000;   //32768
    public static final int PWD_ACCESS_INCLUDE = 0x4000;   //16384
    public static final int PWD_ACCESS_SYNCHRONIZE = 0x10000;  //65536
    public static final int PWD_ACCESS_SEAL = 0x40000;      //262144
    public static final int PWD_ACCESS_SHARE = 0x20000;      //131072
    public static final int PWD_ACCESS_SECOND_PASS = 0x80000;  //524288

    /**
     * All 32 bits are set, which as a Java int equals -1, so an AND test against this mask passes
     * for every flag above.
     */
    public static final int PWD_ACCESS_ALL = 0xFFFFFFFF;
    public static final int PWD_ACCESS_V_15_0 = 0xFFF1EFFF;

}
