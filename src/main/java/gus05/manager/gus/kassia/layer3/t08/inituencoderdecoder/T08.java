/*
 * Registers two string transforms in the pool, app.uencoder and app.udecoder. The encoder turns
 * characters into a backslash, a u and four hex digits, and the decoder turns such escapes back.
 * The encoder leaves printable ASCII, tab, line feed, form feed and carriage return as they are.
 * It escapes the backslash itself, so decoding restores it.
 */
package gus05.manager.gus.kassia.layer3.t08.inituencoderdecoder;

import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

public class T08 extends KS3_data{

public static void initUEncoderDecoder(){
  putPool("app.uencoder",new app_pool_UEncoder());
  putPool("app.udecoder",new app_pool_UDecoder());
  }
private static class app_pool_UEncoder implements Transform{
  public Object transform(Object obj)throws Exception{
    return perform_uencode((String)obj);
    }
  }
private static class app_pool_UDecoder implements Transform{
  public Object transform(Object obj)throws Exception{
    return perform_udecode((String)obj);
    }
  }
private static String perform_uencode(String input){
  StringBuffer b=new StringBuffer();
  for(int i=0;i<input.length();i++){
    // Each UTF-16 char is escaped on its own, so a code point above 0xFFFF becomes the escapes
    // of its two surrogates, four hex digits each, and decodes back to the same pair.
    int x=input.charAt(i);
    if(
      x<=8                   || x==11
      || x==(int)'\\'        || x>=14    && x<=31
      || x>=127
      )
		  {
      String hexa=Integer.toHexString(x);
      while(hexa.length()<4)hexa="0"+hexa;
			b.append("\\u"+hexa);
			}else{
			b.append(input.charAt(i));
      }
      }
  return b.toString();
	}
private static String perform_udecode(String input){
  StringBuffer b=new StringBuffer();
  // State 0 copies text, state 1 follows a backslash, and state 2 gathers four hex digits; a
  // backslash not followed by u is copied together with the next char.
  int state=0;
  StringBuffer hexCode=new StringBuffer(4);
  for(int i=0;i<input.length();i++){
    char c=input.charAt(i);
    switch(state){
      case 0:
        if(c=='\\'){
          state=1;
          break;
          }
        b.append(c);
        break;
      case 1:
        if(c=='u'){
          state=2;
          break;
          }
        b.append("\\"+c);
        state=0;
        break;
      case 2:
        hexCode.append(c);
        if(hexCode.length()==4){
          int codePoint=Integer.parseInt(hexCode.toString(),16);
          b.append(Character.toChars(codePoint));
          hexCode=new StringBuffer(4);
          state=0;
          }
        break;
      }
      }
  return b.toString();
	}

}
