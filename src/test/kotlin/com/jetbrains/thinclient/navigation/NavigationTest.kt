/*
 * Checks that navigation requests sent through the frontend host by registered id reach the
 * matching navigatable with the focus flag passed, in the order sent, and that an id with no
 * registration reaches none.
 */
package com.jetbrains.thinclient.navigation

import com.intellij.openapi.components.service
import com.intellij.pom.Navigatable
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class NavigationTest {
  @Test
  fun `TC-7 a navigation request by id reaches its target, and an unknown id reaches none`() {
    // Each navigate call appends "name flag", so one list records both the order of arrival and
    // the requestFocus value.
    val reached = mutableListOf<String>()
    fun item(name: String) = object : Navigatable {
      override fun navigate(requestFocus: Boolean) { reached += "$name $requestFocus" }
      override fun canNavigate() = true
      override fun canNavigateToSource() = true
    }
    val first = NavigatableApi.getInstance().register(item("first"))
    val second = NavigatableApi.getInstance().register(item("second"))
    service<FrontendNavigatableHost>().navigate(second, false)
    service<FrontendNavigatableHost>().navigate(first, true)
    service<FrontendNavigatableHost>().navigate(-1, true)
    assertEquals(listOf("second false", "first true"), reached)
  }
}
