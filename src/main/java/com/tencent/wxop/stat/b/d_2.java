/*
 * Collects extra values into a report's JSON. The constructor prepares the shared static cw once
 * and caches a number and a string taken from the context. a() puts these into a fresh object and
 * attaches it to the report, adding cz under "eva" when cz has entries. Any Throwable in either
 * step goes to cx.b instead of propagating.
 */
package com.tencent.wxop.stat.b;

import android.content.Context;

import org.json.JSONObject;

public final class d_2
{
  private static JSONObject cz = new JSONObject();
  private static b_2 cx = l.av();
  String c = null;
  static e cw;
  Integer cy = null;
  
  public d_2(Context context)
  {
    try
    {
      u(context);
      this.cy = l.F(context.getApplicationContext());
      this.c = com.tencent.wxop.stat.h.r(context).b();
      return;
    }
    catch (Throwable t)
    {
      cx.b(t);
    }
  }
  
  /**
   * Synchronized, so concurrent constructors create cw only once; every later call returns that
   * same instance.
   */
  private static
   synchronized e u(Context context)
  { 
    if (cw == null) {
      cw = new e(context.getApplicationContext(), (byte)0);
    }
    return cw;
  }
  
  public final void a(JSONObject report, Thread thread)
  {
    JSONObject info = new JSONObject();
    try
    {
      if (cw != null) {
        cw.a(info, thread);
      }
      r.a(info, "cn", this.c);
      if (this.cy != null) {
        info.put("tn", this.cy);
      }
      // Without a thread the info goes in as an object, otherwise as a string under the error key
      if (thread == null) {
        report.put("ev", info);
      } else {
        report.put("errkv", info.toString());
      }
      if ((cz != null) && (cz.length() > 0)) {
        report.put("eva", cz);
      }
      return;
    }
    catch (Throwable t)
    {
      cx.b(t);
    }
  }
}
