/*
 * Robolectric tests that click MainActivity's buttons and check which posts reach a stub log
 * server.
 */
package com.example.main;

import static org.junit.Assert.*;

import com.reyun.common.ReYunConst;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.LogServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void buttonsSendTheirEvents() throws Exception {
		ReYunConst.BASE_URL = LogServer.start();
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		for (int id : new int[] { R.id.main_register, R.id.main_login, R.id.main_pay, R.id.main_quest, R.id.main_event, R.id.main_economy, R.id.main_exit })
			a.findViewById(id).performClick();
		assertTrue(a.isFinishing());
		// The regex strips each JSON prefix up to the args array, along with brackets, quotes and
		// braces, which leaves "path args" for each post. The \1 back-reference reuses the
		// paymentstart arguments, so payment must repeat them and then add level 18.
		assertTrue(String.join("", LogServer.got).replaceAll("\\{[^\\[]*|[\\[\"\\]}]", "").matches("/register 123456,ANONYMOUS,F,18,wudongqiankun/login 222222,30,xiaoaojianghu,lol"
				+ "/paymentstart (liushuihao,paymentType,currencyType,100,100,name,100)/payment \\1,18/quest 1,a,1,0/event aaa,null/economy 复活币,10,200,16"));
	}

	@Test
	public void crashIsKeptAndSentOnNextStart() throws Exception {
		Throwable[] passed = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed[0] = e);
		// Nothing listens on port 1, so these posts fail and the rows stay in the table.
		ReYunConst.BASE_URL = "http://localhost:1/";
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		Thread crash = new Thread(() -> { throw new IllegalStateException("boom"); });
		crash.start();
		crash.join();
		a.findViewById(R.id.main_exit).performClick();
		// The default handler that was installed before startup still receives the thread's
		// exception.
		assertNotNull(passed[0]);
		ReYunConst.BASE_URL = LogServer.start();
		Robolectric.setupActivity(MainActivity.class).findViewById(R.id.main_exit).performClick();
		// After the restart against the stub, the first post must carry the crash from the
		// previous run.
		assertTrue(LogServer.got.get(0).matches(".*exception.*boom.*MainActivityTest.*"));
	}
}
