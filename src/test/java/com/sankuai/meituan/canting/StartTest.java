package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;

import com.sankuai.meituan.canting.support.AppEnvironment;

import org.junit.Test;

public class StartTest extends AppTestCase {
    @Test
    public void startRegistersUuid() {
        settle();
        assertEquals(36, AppEnvironment.uuid.length());
    }
}
