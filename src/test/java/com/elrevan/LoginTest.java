/*
 * Logs in as admin through the login form and checks that the application's current account then
 * carries that username.
 */
package com.elrevan;

import com.elrevan.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInThroughTheFormAndOpensTheMainScreen() throws Exception {
        MainActivity main = login("admin");
        assertEquals("admin", Application.getInstance().getCurrentAccount().getUsername());
    }
}
