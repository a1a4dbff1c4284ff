/*
 * Checks shared utilities against an empty store and the stub server. SpUtils must read back each
 * value type and a bean, and give defaults for removed or missing keys: "", 0, false, null and an
 * empty set. ZxingUtils must make a QR bitmap of the requested size and a barcode of the exact
 * height and at least the width, and return null for empty or null content. UserApi.login must
 * return the member id and a token, and the stub must record the brand it was sent.
 */
package com.video.liuhenewone

import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.bean.LoginReq
import com.video.liuhenewone.bean.UserName
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.utils.SpUtils
import com.video.liuhenewone.utils.ZxingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FoundationTest : AppTest() {
    @Test
    fun spUtilsKeepsTypedValuesObjectsAndDefaults() {
        SpUtils.putAny("s", "text")
        SpUtils.putAny("i", 7)
        SpUtils.putAny("b", true)
        SpUtils.putAny("l", 9L)
        SpUtils.putAny("d", 1.5)
        SpUtils.putAny("f", 2.5f)
        SpUtils.putAny("bytes", byteArrayOf(1, 2))
        SpUtils.putAny("bean", UserName("liuhe"))
        assertEquals("text", SpUtils.getString("s"))
        assertEquals(7, SpUtils.getInt("i"))
        assertTrue(SpUtils.getBoolean("b"))
        assertEquals(9L, SpUtils.getLong("l"))
        assertEquals(1.5, SpUtils.getDouble("d"), 0.0)
        assertEquals(2.5f, SpUtils.getFloat("f"), 0f)
        assertArrayEquals(byteArrayOf(1, 2), SpUtils.getBytes("bytes"))
        assertEquals(UserName("liuhe"), SpUtils.getBeen("bean", UserName::class.java))

        SpUtils.removeKey("s")
        // A removed string reads back as "", not null.
        assertEquals("", SpUtils.getString("s"))
        assertEquals(0, SpUtils.getInt("none"))
        assertEquals(false, SpUtils.getBoolean("none"))
        assertNull(SpUtils.getBeen("none", UserName::class.java))
        assertTrue(SpUtils.getStringSet("none").isEmpty())
    }

    @Test
    fun zxingMakesBitmapsOfTheMatrixSizeAndNullForEmptyContent() {
        val qr = ZxingUtils.creatQrCode("https://example.invalid/liuhe", 200, 200)!!
        assertEquals(200, qr.width)
        assertEquals(200, qr.height)
        val bar = ZxingUtils.creatBarCode("1234567890", 300, 80)!!
        // The barcode may come out wider than the requested 300, but its height is exact.
        assertTrue(bar.width >= 300)
        assertEquals(80, bar.height)
        assertNull(ZxingUtils.creatQrCode("", 200, 200))
        assertNull(ZxingUtils.creatQrCode(null, 200, 200))
        assertNull(ZxingUtils.creatBarCode("", 300, 80))
    }

    @Test
    fun apiCallSendsTheBeanFieldsAsAFormAndReadsTheAnswer() {
        val bean = runBlocking { UserApi.login(LoginReq("liuhe", "TestBrand", "123456", userId = "device-1")).first() }
        assertEquals("1001", bean.memberId)
        assertTrue(bean.token!!.isNotEmpty())
        // The stub kept the LoginReq brand for the user, so the bean's fields reached the server
        // as the form.
        assertEquals("TestBrand", StubServer.state.users.getValue("liuhe").brand)
    }
}
