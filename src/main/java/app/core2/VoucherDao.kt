package app.core2

import androidx.room.RoomDatabase

/**
 * The vouchers table of the app database. The voucher screens keep their vouchers in
 * VoucherRepository's memory cache, so nothing reads or writes the table yet.
 */
class VoucherDao(private val database: RoomDatabase)
