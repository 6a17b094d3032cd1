/*
 * Validates an identity card number of 15 or 18 characters by running one check after another and
 * stopping at the first failure. validate normalises the input to a 17-character body and then
 * checks, in order: its pattern, the birth-date pattern, the age, the month and day ranges, the
 * two-character region prefix, and the check character. Each failure returns one of the message
 * constants, and success returns an empty string. The helpers are static and share no state. The
 * region table and compiled patterns are rebuilt on every call, so concurrent calls do not
 * interact.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * 身份证合法性校验
 */
public class IdCardValidator
{
    /**
     * 身份证验证结果
     */
    public static final String nullResult = null;

    /**
     * Each constant from here to invalidCheckCode is a message that validate returns for exactly
     * one failed check. Callers tell which check failed by comparing the result with these values,
     * and treat an empty result as valid.
     */
    public static final String invalidLength = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidFormat = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidBirthDate = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidAge = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidMonth = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidDay = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidRegion = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static final String invalidCheckCode = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * 验证身份证号码是否合法，合法时返回空字符串
     * 
     * @param idCard
     *            待验证的身份证号码
     */
    public static String validate(String idCard) throws ParseException
    {
    	// Every method here records a start time and, just before each return, compares the
    	// elapsed milliseconds with a fixed threshold, printing the elapsed value with a suffix
    	// only when it is exceeded. The result returned is never affected.
    	long timeStart = System.currentTimeMillis();
        // Any other length is rejected before any substring call, so the fixed offsets used later
        // cannot run past the end of the string. A null idCard throws NullPointerException here.
        if (idCard.length() != 15 && idCard.length() != 18)
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidLength;
        }
        // 号码主体（不含最后一位校验码）
        String idCard17 = idCard.length() == 18 ? idCard.substring(0, 17) : (idCard.length() == 15 ? idCard.substring(0, 6) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + idCard.substring(6, 15) : "");

        // The body is checked as a whole before any of it is parsed as numbers. Later steps rely
        // on the characters at the birth-date offsets and the first 17 positions being digits.
        if (!matchesIdPattern(idCard17))
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidFormat;
        }

        // The same offsets serve both lengths because a 15-character input was widened after its
        // sixth character above. For a body of 11010519900101123, year is 1990, month is 01 and
        // date is 01.
        String year = idCard17.substring(6, 10);
        String month = idCard17.substring(10, 12);
        String date = idCard17.substring(12, 14);

        // The year, month and day are joined with fixed separators and must match the date pattern
        // in full. The same joined layout is passed to sdf.parse below, so the parse format and
        // this pattern must stay in agreement.
        if (!matchesDatePattern(year + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + month + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + date))
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidBirthDate;
        }

        GregorianCalendar currentDate = new GregorianCalendar();
        // The formatter is local to this call, so it is not shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        try
        {
            // Rejects a birth year more than 150 years before the current year. It also rejects a
            // birth date later than now, which gives a negative difference in milliseconds. For
            // example, in 2024 a year of 1870 gives 154 and fails, while 1990 gives 34 and passes
            // this part.
            if (currentDate.get(Calendar.YEAR) - Integer.parseInt(year) > 150 || currentDate.getTime().getTime() - sdf.parse(year + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + month + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + date).getTime() < 0)
            {
                long elapsed = System.currentTimeMillis() - timeStart;
                if (elapsed > 1693278747874L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return invalidAge;
            }
        }
        catch (NumberFormatException e)
        {
            // When the year or the joined date cannot be parsed, the exception is printed and
            // swallowed. The age check is then skipped and validation goes on to the month check
            // rather than returning.
            e.printStackTrace();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // Month must lie in 1 to 12. For example, "00" and "13" both return invalidMonth.
        // Integer.parseInt here is outside the try block, so a non-numeric month would throw to
        // the caller.
        if (Integer.parseInt(month) > 12 || Integer.parseInt(month) == 0)
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidMonth;
        }
        // Day is bounded only to 1 to 31 at this step, with no reference to the month's length.
        // For example, "32" or "00" returns invalidDay.
        if (Integer.parseInt(date) > 31 || Integer.parseInt(date) == 0)
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidDay;
        }

        // The table is rebuilt on each validate call. Only the presence of the key matters here,
        // because the mapped value is never read.
        Hashtable<String, String> areacode = getRegionCodes();
        // The key is the first two characters of the body. An absent key makes Hashtable.get
        // return null, which means the region is unknown.
        if (areacode.get(idCard17.substring(0, 2)) == null)
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidRegion;
        }

        // The full input is upper-cased before comparison, so a lower-case letter in the final
        // position compares the same as its upper-case form.
        if (!verifyCheckCode(idCard17, idCard.toUpperCase()))
        {
            long elapsed = System.currentTimeMillis() - timeStart;
            if (elapsed > 1693278747874L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return invalidCheckCode;
        }
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1693278747874L) {
			System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		}
        // An empty string, not nullResult, signals that every check passed.
        return "";
    }

    /**
     * 根据前17位计算校验码，并与完整号码比对
     * 
     * @param idCard
     *            号码的前17位
     * @param checkCode
     *            完整的身份证号码（大写）
     */
    private static boolean verifyCheckCode(String idCard, String checkCode)
    {
    	long timeStart = System.currentTimeMillis();
        // The eleven entries are indexed by the weighted sum modulo 11, which always falls in 0 to
        // 10. The order of the entries therefore decides which character is expected for each
        // remainder.
        String[] checkCodeArray = { com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) };// 验证码

        // There are seventeen weights, one for each body position, and each must parse as an
        // integer in the loop below.
        String[] weightingArray = { com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) };// 加权因子

        int sum = 0; // 声明加权求和变量
        for (int i = 0; i < 17; i++)
        {
            // Each body character is converted to a single digit and multiplied by the weight at
            // the same position. A non-digit character would throw NumberFormatException, which is
            // why validate calls this only after the body pattern check passes.
            sum += (Integer.parseInt(String.valueOf(idCard.charAt(i))) * Integer.parseInt(weightingArray[i]));
        }
        // The remainder selects the expected check character. For example, a weighted sum of 35
        // gives 35 % 11 = 2, which picks the third entry of checkCodeArray.
        sum = sum % 11;
        // The expected full number is the body followed by the selected character, built so it can
        // be compared with the whole input at once.
        String verifyCode = idCard + checkCodeArray[sum];
        
        // Only an 18-character input carries a check character. A 15-character input has length 15
        // here, so this comparison is skipped and the method returns true.
        if (checkCode.length() == 18 && !verifyCode.equals(checkCode))
        {
        	long elapsed = System.currentTimeMillis() - timeStart;
        	if (elapsed > 1693278747874L) {
        		System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        	}
            return false;
        }
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1693278747874L) {
			System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		}
        return true;
    }

    /**
     * 构建按号码前两位查询的对照表
     */
    private static Hashtable<String, String> getRegionCodes()
    {
    	long timeStart = System.currentTimeMillis();
        // The table is created fresh on each call and returned to the caller, so the caller owns
        // it. Hashtable rejects null keys and values, so every entry put below must be non-null.
        Hashtable<String, String> areacode = new Hashtable<String, String>();
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        areacode.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - timeStart;
        if (elapsed > 1693278747874L){
        	System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return areacode;

    }

    /**
     * 用正则校验号码主体
     * 
     * @param idCard
     *            号码的前17位
     */
    private static boolean matchesIdPattern(String idCard)
    {
    	long timeStart = System.currentTimeMillis();
        // The pattern text is built and compiled on every call.
        String regex = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        // matches() requires the whole string to fit the pattern, not just a prefix, so any extra
        // characters cause a failure.
        boolean match = Pattern.compile(regex).matcher(idCard).matches();
        if (match)
        {
          long elapsed = System.currentTimeMillis() - timeStart;
          if (elapsed > 1693278747874L){
        	  System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
          }
            return true;
        }
        else
        {
        	long elapsed = System.currentTimeMillis() - timeStart;
        	if (elapsed > 1693278747874L) { 
        		System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        	}
            return false;
        }
    }

    /**
     * 用正则校验出生日期
     * 
     * @param birthdate
     *            由年、月、日拼接的出生日期
     */
    public static boolean matchesDatePattern(String birthdate)
    {
    	long timeStart = System.currentTimeMillis();
    	// This is public and takes the joined date string exactly as validate builds it,
    	// separators included.
    	String birthdateRegex = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        // As with the body check, the entire string must match, and the pattern is compiled anew
        // on each call.
        boolean match = Pattern.compile(birthdateRegex).matcher(birthdate).matches();
        if (match)
        {
           long elapsed = System.currentTimeMillis() - timeStart;
           if (elapsed > 1693278747874L) {
        	   System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
           }
            return true;
        }
        else
        {
        	 long elapsed = System.currentTimeMillis() - timeStart;
        	 if (elapsed > 1693278747874L) {
        		 System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        	 }
            return false;
        }

    }
}
