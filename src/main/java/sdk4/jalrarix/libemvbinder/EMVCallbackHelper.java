/*
 * Decodes the candidate-application list that arrives in a callback, and builds the amount block
 * returned in the amount callback. Both list parsers turn the raw bytes into hex text with
 * ByteUtil and read single-byte header fields as two-character slices. They then split the rest on
 * the text "000A" and require the piece count to equal the declared count, returning null on any
 * mismatch. getCallbackAmountData picks a 4- or 5-byte width for both amounts and uses
 * long2BytesForTotal5Bytes for the wider form. callbackAIDListBean carries the extended parser's
 * timeout, retry count and decoded strings.
 */
package sdk4.jalrarix.libemvbinder;

import io.sentry.android.core.SentryLogcatAdapter;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;
import sdk4.jalrarix.libemvbinder.utils.MoneyUtil;

/**
 * 卡片列表回调helper方法
 */

public class EMVCallbackHelper {
   private static final String TAG = "sdk4.emv.EMVCallbackHelper";

   /**
    * 解析候选AID列表回调的responseData数据，同时获取交易超时时间和重试次数
    */
   public static callbackAIDListBean getAidCandidateListEx(byte[] callbackData) {
      // Null or empty input logs and returns null, which is how every failure in this method is
      // reported.
      if (callbackData == null || callbackData.length == 0){
         SentryLogcatAdapter.e(TAG, "callbackData not valid");
         return null;
      }
      int offset = 0;


      // 判断长度
      if (callbackData.length < offset+6) {
         SentryLogcatAdapter.e(TAG, "callbackData.length < offset");
         return null;
      }

      callbackAIDListBean aidResultBean = new callbackAIDListBean();

      // Offsets from here on count hex characters, two per byte, so offset 2 is the start of the
      // second byte.
      String rspData = ByteUtil.bytes2HexString(callbackData);

      // Byte 0 is read as the timeout and byte 1 below as the retry count, each from its own
      // two-character slice.
      String azTimeOut = rspData.substring(offset, offset + 2);
      SentryLogcatAdapter.e(TAG, "azTimeOut:" + azTimeOut);
      int dTimeOut = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTimeOut));
      SentryLogcatAdapter.e(TAG, "dTimeOut:" + dTimeOut);
      aidResultBean.setTimeout(dTimeOut);
      offset += 2;

      String azTryCnt = rspData.substring(offset, offset + 2);
      SentryLogcatAdapter.e(TAG, "azTryCnt:" + azTryCnt);
      int dTryCnt = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTryCnt));
      SentryLogcatAdapter.e(TAG, "dTryCnt:" + dTryCnt);
      aidResultBean.setTryCnt(dTryCnt);
      offset += 2;

      // The count byte's hex text is parsed as base 16, so byte 0x12 reads as 18.
      String appListNum = rspData.substring(offset, offset+2);
      int dAppListNum = Integer.parseInt(appListNum, 16);
      offset += 2;

      // Everything after the three header bytes is the application part; for example "41000A42"
      // splits into {"41","42"}, which matches a count byte of 02, and String.split drops trailing
      // empty pieces.
      String appData = rspData.substring(offset);
      String[] aidTLVArray = appData.split("000A");  //分隔符

      // check
      if (aidTLVArray.length != dAppListNum) {
         SentryLogcatAdapter.e(TAG, "appData.length != aidCandidateNum");
         return null;
      }

      String[] aidStrArray = new String[aidTLVArray.length];
      for (int i=0; i<aidTLVArray.length; i++) {
         // Each piece is turned back into bytes and then into a string by ByteUtil.fromUtf8.
         byte[] TLVdata = ByteUtil.hexString2Bytes(aidTLVArray[i]);
         aidStrArray[i] = ByteUtil.fromUtf8(TLVdata);
         SentryLogcatAdapter.e(TAG, "aidStrArray["+i+"]:" + aidStrArray[i]);
      }

      aidResultBean.setAidStrArray(aidStrArray);

      return aidResultBean;
   }


   /**
    * 解析候选AID列表回调的responseData数据
    */
   public static  String[] getAidCandidateList(byte[] callbackData) {

      if (callbackData == null || callbackData.length == 0){
         SentryLogcatAdapter.e(TAG, "callbackData not valid");
         return null;
      }
      int offset = 0;

      // 判断长度
      if (callbackData.length < offset+6) {
         SentryLogcatAdapter.e(TAG, "callbackData.length < offset");
         return null;
      }

      String rspData = ByteUtil.bytes2HexString(callbackData);

      // Same layout as getAidCandidateListEx, but the timeout and retry bytes at hex characters 0
      // to 3 are skipped and only the count byte at characters 4 and 5 is read.
      String appListNum = rspData.substring(offset+4, offset+6);
      int dAppListNum = Integer.parseInt(appListNum, 16);

      String appData = rspData.substring(offset+6);
      String[] aidTLVArray = appData.split("000A");  //分隔符

      // check
      if (aidTLVArray.length != dAppListNum) {
         SentryLogcatAdapter.e(TAG, "appData.length != aidCandidateNum");
         return null;
      }

      String[] aidStrArray = new String[aidTLVArray.length];
      for (int i=0; i<aidTLVArray.length; i++) {
         byte[] TLVdata = ByteUtil.hexString2Bytes(aidTLVArray[i]);
         aidStrArray[i] = ByteUtil.fromUtf8(TLVdata);
         SentryLogcatAdapter.e(TAG, "aidStrArray["+i+"]:" + aidStrArray[i]);
      }

      return aidStrArray;
   }

    /**
     * 计算金额数组
     * @param amount  元×100的金额
     * @param cashbackAmount
     */

   public static byte[] getCallbackAmountData(long amount,long cashbackAmount){
      // Layout is one leading zero byte, then the amount, then the cashback amount, each dLen
      // bytes wide.
      byte[] AmountData ;
      int dLen = 0;

      // 金额适配
      if (amount > 2147483647 || cashbackAmount > 2147483647) {
         AmountData = new byte[1+5+5];
         dLen = 5;
      }else {
         AmountData = new byte[1+4+4];
         dLen = 4;
      }

      if (dLen == 4){
         // 填充金额
         String azAmount = MoneyUtil.fen2yuan(amount);  // 金额单位(元)
         AmountData[0] = 0;
         // The value encoded is the result of the fen2yuan and yuan2fen round trip, not amount
         // taken directly.
         long XX = MoneyUtil.yuan2fen(Double.parseDouble(azAmount));
          // AmountData[0] was just set to 0, so this copies the amount to index 1.
          System.arraycopy(ByteUtil.int2Bytes((int) XX), 0, AmountData, AmountData[0] + 1, dLen);
          // 填充余额
          String scashbackAmount = MoneyUtil.fen2yuan(cashbackAmount);  // 金额单位(元)
          XX = MoneyUtil.yuan2fen(Double.parseDouble(scashbackAmount));
         // Cashback starts at dLen+1, which is index 5 here, right after the amount.
         System.arraycopy(ByteUtil.int2Bytes((int) XX), 0, AmountData, dLen+1, dLen);

      }else if (dLen == 5){ // 加大金额
         // 填充金额
         String azAmount = MoneyUtil.fen2yuan(amount);  // 金额单位(元)
         AmountData[0] = 0;
         long XX = MoneyUtil.yuan2fen(Double.parseDouble(azAmount));
         // The wide branch uses the 5-byte low-byte-first encoding.
         System.arraycopy(long2BytesForTotal5Bytes(XX), 0, AmountData, AmountData[0] + 1, dLen);
         // 填充余额
         String scashbackAmount = MoneyUtil.fen2yuan(cashbackAmount);  // 金额单位(元)
         XX = MoneyUtil.yuan2fen(Double.parseDouble(scashbackAmount));
         System.arraycopy(long2BytesForTotal5Bytes(XX), 0, AmountData, dLen+1, dLen);
      }


      return AmountData;

   }

   /**
    * 将金额转成5字节数组(低位在前)
    */
   public static byte[] long2BytesForTotal5Bytes(long value) {
      // Example: 0x0102030405 becomes {0x05,0x04,0x03,0x02,0x01}; bits above the 40th are dropped.
      byte[] b = new byte[5]; // 因为只需要5个字节，所以定义byte数组长度为5
      b[0] = (byte) (value & 0xff);
      b[1] = (byte) ((value >> 8) & 0xff);
      b[2] = (byte) ((value >> 16) & 0xff);
      b[3] = (byte) ((value >> 24) & 0xff);
      b[4] = (byte) ((value >> 32) & 0xff);
      return b;
   }

    /**
     * 候选AID列表回调数据bean
     */
    public static class callbackAIDListBean{
      private int timeout = 0;  //交易超时时间
      private int TryCnt = 0;  //重试次数
      /**
       * Stays null until setAidStrArray is called; getAidCandidateListEx sets it only on a
       * successful parse, because it returns null otherwise.
       */
      private String[] aidStrArray = null;


       public int getTimeout() {
           return timeout;
       }

       public void setTimeout(int timeout) {
           this.timeout = timeout;
       }

       public int getTryCnt() {
           return TryCnt;
       }

       public void setTryCnt(int tryCnt) {
           TryCnt = tryCnt;
       }

       public String[] getAidStrArray() {
           return aidStrArray;
       }

       public void setAidStrArray(String[] aidStrArray) {
           this.aidStrArray = aidStrArray;
       }
    }
}
