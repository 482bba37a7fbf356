/*
 * Holds shared fixed values: string keys and names, point amounts, daily counts and a minimum
 * withdrawal as long or int numbers, two message texts, and an array of city names. Every member
 * is public static final and there are no methods, so other code reads the fields directly. String
 * and primitive constants are copied by the compiler into each class that uses them, while the
 * array stays one shared object. Keys are matched as exact, case-sensitive strings, so callers
 * should use these fields rather than retype their values.
 */
package com.garradex.aleo.Constants;

/**
 * With no constructor declared, Java supplies a public no-argument one, but every member is
 * static, so an instance adds nothing.
 */
public class Constants {


    /**
     * Because constant values are copied into the classes that read them, changing one here takes
     * effect in a caller only once that caller is recompiled.
     */
    public static final String EARNED ="earned";
    /**
     * Point amounts are long, unlike the int daily limits further down, so arithmetic mixing the
     * two is promoted to long.
     */
    public static final long WATCH_AND_EARN_POINTS =5;
    public static final long REFERAL_POINTS =500;
    public static final long PRICE_OF_FIVE_SPIN =5;
    public static final String POINTS_EARNED_PER_MINUTE ="pointsEarnedPerMinute";
    public static final String POINTS_DEDUCTED_PER_MINUTE ="pointsDeductedPerMinute";

    public static final String TALK_TIME_IN_SECONDS ="talkTimeInSeconds";

    public static final String NOTIFICATION_TYPE ="notificationType";


    public static final String OPERATOR ="operator";

    public static final String AMOUNT ="amount";

    public static final String PRICE ="price";

    /**
     * PHONE_NO and EMAIL_ID values start with a capital letter while COUNTRY and CITY do not;
     * case-sensitive matching makes each distinct.
     */
    public static final String PHONE_NO="PhoneNo";

    public static final String EMAIL_ID="Email";

    public static final String READ_STATUS ="readStatus";

    public static final String MESSAGES = "Messages";

    public static final String COUNTRY="country";

    public static final String FRIENDS = "Friends";

    public static final String FRIEND_ID = "FriendId";

    public static final String FRIEND_NAME = "friendName";

    public static final String CONVERSATIONS="Conversations";

    public static final String ORDER_ID="orderId";

    public static final  String IN_PROCESS="InProcess";
    public static final String RED="red";
    public static final String GREEN="green";
    public static final String COLOR="color";

    public static final String STATUS="Status";

    public static final String CATEGORY_ID="categoryId";

    public static final String CATEGORY_NAME="categoryName";

    public static final String LATEST_MESSAGE="LatestMessage";

    public static final String SEND_BY = "SendBy";

    public static final String LOCATION ="Location";

    public static final  String LATITUDE="latitude";
    public static final String LONGITUDE="longitude";

    public static final String CITY ="city";
    public static final String STATE ="state";

    public static final String RECIEVED_BY = "RecievedBy";

    public static final String MESSAGE_ID = "MessageId";

    public static final String NET_VOTES = "NetVotes";

    /**
     * CLASS holds the word "class" as plain text and has no link to Java's .class literal.
     */
    public static final String CLASS ="class";

    public static final String ADD = "Add";

    public static final String POST_DESCRIPTION = "PostDescription";

    public static final String IMAGE_URL = "ImageUrl";

    public static final String USER_NAME = "UserName";

    public static final String PROFILE_IMAGE="ProfileImage";

    public static final String START_DATE = "StartDate";

    public static final String CONVERSATION_ID = "ConversationId";

    public static final String USERS = "Users";

    public static final String MESSAGE="Message";

    public static final String MESSAGE_TYPE="messageType";
    public static final String DATA="data";
    public static final String CUSTOM_TYPE="customType";
    /**
     * URL_PREVIEW_CUSTOM_TYPE and MESSAGE_NOTIFICATION use underscores in their values, unlike the
     * camelCase keys around them.
     */
    public static final String URL_PREVIEW_CUSTOM_TYPE="url_preview";
    public static final String MESSAGE_NOTIFICATION ="mess_noti";
    public static final String CALL_ACTION="callAction";
    public static final String CALL_CALLED="callCalled";
    public static final String CALL_RECEIVED="callReceived";
    public static final String EXTRADATA="extraData";
    public static final String VIDEO_ID="videoId";
    public static final String VIDEO_CALL_ID="videoCallId";
    public static final String VIDEO_CALL="videoCall";
    public static final String RECHARGE="recharge";
    public static final String PAYTM_NO="paytmNo";
    public static final String TRANSACTION_TYPE="transactionType";

    /**
     * CALLED and RECIEVED hold lowercase single words, distinct from the camelCase values of
     * CALL_CALLED and CALL_RECEIVED above.
     */
    public static final String CALLED="called";
    public static final String RECIEVED="received";

    public static final String TEXT="text";

    public static final String SCREEN = "Screen";

    public static final String POST_ID = "PostID";

    public static final String DATE ="Date";

    public static final String VIDEO_URL = "VideoUrl";

    public static final String DESCRIPTION = "Description";

    public static final  String COMMENT_ID = "commentId" ;

    public static final String VOTES = "Votes";

    public static final String LIKES = "Likes";

    public static final String DISLIKES = "Dislikes";

    public static final String WITHDRAWAL_REQUEST = "WithdrawalRequests";

    public static final String COINS_WITHDRAW = "coinsWithdraw";

    public static final String COMMENTS = "Comments";

    /**
     * UPVOTES and UPVOTE_NO both hold "UpvoteNo", and DOWNVOTES and DOWNVOTE_NO both hold
     * "DownVoteNo". Either field of a pair names the same key, so changing one alone splits them.
     */
    public static final String UPVOTES = "UpvoteNo";

    public static final String DOWNVOTES = "DownVoteNo";

    public static final String IS_UPVOTE = "IsUpvote";

    public static  final String FRIEND_REQUESTS = "FriendRequests";

    public static final String OFFERS = "Offers";

    /**
     * The offer keys mix underscores and capitals, for example "Offer_id" beside
     * "Offer_Image_link", and must be matched letter for letter.
     */
    public static final String OFFER_ID = "Offer_id";
    public static final String OFFER_IMAGE_URL = "Offer_Image_link";
    public static final String OFFER_LINK = "Offer_link";
    public static  final  String PAYTM ="paytm";
    public static final String POINTS = "Points";
    public static final String SERVER_TIME_STAMP = "Server_time";

    public static final String IS_PROFILE_SET_UP = "IsProfileSetup";

    public static final String FAVOURITES = "Favourites";

    public static final String VIDEO_NAME = "videoName";

    public static final String VIDEO_LINK = "video_link";

    public static final String PAST_TRANSACTION = "pastTransaction";

    public static final String COMPLETE_ADDRESS = "completeAddress";

    public static final String WITHDRAWAL_TYPE = "withdrawalType";

    public static final String WHATAAPP_NO = "WhatsAppNo";

    public static final String CREATED_AT = "CreatedAt";

    public static final String UNREAD_MESSAGE_BY_ME = "unreadMessageByMe";

    public static final String UNREAD_MESSAGE_BY_FRIEND = "unreadMassageByFriend";
    /**
     * The four earning-mode names mix styles: "ReferAndEarn" is camelCase while the other three
     * join capitalised words with underscores.
     */
    public static final String REFER_AND_EARN ="ReferAndEarn";
    public static final String SPIN_AND_EARN ="Spin_And_Earn";
    public static final String WATCH_AND_EARN ="Watch_And_Earn";
    public static final String CAPTCHA_AND_EARN ="Captcha_And_Earn";

    /**
     * CAPTCHA_AND_EARN_POINTS is long like the other point amounts above.
     */
    public static final long CAPTCHA_AND_EARN_POINTS =2;

    /**
     * User-facing texts are held as constants, so their wording is fixed in code rather than drawn
     * from localized resources.
     */
    public static final String SPIN_WINNING_MESSAGE ="You Won The Lucky Spin";
    public static final String CAPTACA_EARN_MESSAGE ="You Have Solved the Right Captcha";

    /**
     * Holds the single character U+F8FF, which sits high in the Basic Multilingual Plane and so
     * compares greater than ordinary letters and digits under String.compareTo.
     */
    public static final String SEARCH_CODE ="\uf8ff";

    public static final String SPECIAL_CODE="--00--";
    public static final String CATEGORY ="Category";
    /**
     * Daily limits are int while point amounts are long, so an expression combining them, such as
     * 8 times 5, yields a long.
     */
    public static final int WATCH_AND_EARN_LIMIT_PER_DAY=8;
    public static final int SPIN_LIMIT_PER_DAY = 1000;
    public static final int CAPTA_AND_EARN_LIMIT_PER_DAY = 500;
    public static final String DATA_TYPE ="DataType";
    public static final String DATE_OF_BIRTH = "dateOfBirth";
    public static final String GENDER = "gender";
    /**
     * MALE and FEMALE are capitalised values, while GENDER, the key beside them, is lowercase.
     */
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    public static final String USED = "used";


    /**
     * APPROVED and REJECTED are capitalised words, and IS_APPROVED holds a separate value.
     */
    public static final String APPROVED = "Approved";
    public static final String REJECTED ="Rejected";
    public static final String IS_APPROVED ="IsApproved";

    public static final String REQUEST_ID ="RequestId";

    /**
     * REFERALS and REFERAL differ only by the trailing s, so each names a different key.
     */
    public static final String REFERALS ="Referals";

    public static final String REFERAL="Referal";

    public static final String COMMENT_NO="CommentNo";

    public static final String COMMENT_DESCRIPTION="Comment_Description";

    public static final String USER_ID ="UserId";

    public static final String UPVOTE_NO ="UpvoteNo";

    public static final String DOWNVOTE_NO ="DownVoteNo";

    public static final String ADD_IMAGES ="AddImages";

    public static final String ADD_TITLE ="AddTitle";

    public static final String CIRCLE = "circle";

    public static final String CHATS ="chats";

    /**
     * The field name mixes case, but at run time only its value "No_of_times" matters.
     */
    public static final String Number_OF_TIMES ="No_of_times";

    /**
     * ABOUT_US, T_AND_C and PRIVACY_POLICY hold lowercase values joined by underscores.
     */
    public static final String ABOUT_US ="about_us";

    public static final String T_AND_C = "t_and_c";

    public static final String PRIVACY_POLICY = "privacy_policy";

    /**
     * MIN_WITHDRAWAL is a long like the point amounts, so it compares with other long values
     * without a cast: 1999 is below it and 2000 equals it.
     */
    public static final long MIN_WITHDRAWAL = 2000;

    public static final String CITY_AND_COUNTRY ="cityAndCountry";

    public static final String PRICING_VALUES = "PricingValues";

    public static final String ADD_ID = "AddId";

    /**
     * CITY_AND_CATEGORIES holds "CityAndCountry", which differs from CITY_AND_COUNTRY's
     * "cityAndCountry" only in its first letter. Because string equality is case-sensitive, they
     * are two distinct keys.
     */
    public static final String CITY_AND_CATEGORIES = "CityAndCountry";

    public static final String LAST_UPDATED = "LastUpdated";



    /**
     * SELECT_A_CITY is the first entry of CITY_ARRAY, so index 0 holds this prompt and city names
     * start at index 1.
     */
    public static final String SELECT_A_CITY ="Select a City";
    /**
     * Entries are kept exactly as written, including bracketed suffixes such as "Kota[22]" and
     * "Gangtok[48]", so any lookup must use the same text. "Aurangabad" and "Sambalpur" each
     * appear twice, so indexOf over Arrays.asList of this array returns the earlier one. The array
     * is one shared instance seen by every reader.
     */
    public static final String[] CITY_ARRAY = new String[]{
            SELECT_A_CITY,"Mumbai", "Delhi", "Bangalore", "Hyderabad", "Ahmedabad", "Chennai", "Kolkata", "Surat",
            "Pune", "Jaipur", "Lucknow", "Kanpur", "Nagpur", "Visakhapatnam[a]", "Indore", "Thane",
            "Bhopal", "Pimpri-Chinchwad", "Patna", "Vadodara", "Ghaziabad", "Ludhiana",
            "Coimbatore[19]", "Agra", "Madurai[20]", "Nashik", "Faridabad", "Meerut", "Rajkot",
            "Kalyan-Dombivali", "Vasai-Virar", "Varanasi", "Srinagar", "Aurangabad", "Dhanbad",
            "Amritsar", "Navi Mumbai", "Allahabad", "Ranchi", "Howrah (city area)", "Jabalpur",
            "Gwalior", "Vijayawada", "Jodhpur", "Raipur", "Kota[22]", "Guwahati", "Chandigarh",
            "Solapur", "Hubballi-Dharwad", "Tiruchirappalli[23]", "Bareilly", "Mysore", "Tiruppur",
            "Gurgaon", "Aligarh", "Jalandhar", "Bhubaneswar", "Salem", "Mira-Bhayandar",
            "Warangal[24]", "Thiruvananthapuram", "Guntur[25]", "Bhiwandi", "Saharanpur", "Gorakhpur",
            "Bikaner", "Amravati", "Noida", "Jamshedpur", "Bhilai", "Cuttack", "Firozabad", "Kochi",
            "Nellore[26]", "Bhavnagar", "Dehradun", "Durgapur", "Asansol", "Nanded", "Kolhapur",
            "Ajmer", "Akola", "Gulbarga", "Jamnagar", "Ujjain", "Loni", "Siliguri", "Jhansi",
            "Ulhasnagar", "Jammu[27]", "Sangli-Miraj & Kupwad", "Mangalore", "Erode[28]", "Belgaum",
            "Ambattur", "Tirunelveli", "Malegaon", "Gaya", "Jalgaon", "Udaipur", "Maheshtala", "Davanagere",
            "Kozhikode", "Kurnool", "Rajpur Sonarpur", "Rajahmundry[29][30]", "Bokaro", "South Dumdum",
            "Bellary", "Patiala", "Gopalpur", "Agartala", "Bhagalpur", "Muzaffarnagar", "Bhatpara",
            "Panihati", "Latur", "Dhule", "Tirupati[31]", "Rohtak", "Korba", "Bhilwara", "Berhampur",
            "Muzaffarpur", "Ahmednagar", "Mathura", "Kollam", "Avadi", "Kadapa", "Kamarhati",
            "Sambalpur", "Bilaspur", "Shahjahanpur", "Satara", "Bijapur", "Rampur", "Shivamogga",
            "Chandrapur", "Junagadh", "Thrissur", "Alwar", "Bardhaman", "Kulti", "Kakinada",
            "Nizamabad", "Parbhani", "Tumkur", "Khammam", "Ozhukarai", "Bihar Sharif", "Panipat",
            "Darbhanga", "Bally", "Aizawl", "Dewas", "Ichalkaranji", "Karnal", "Bathinda", "Jalna",
            "Eluru", "Kirari Suleman Nagar", "Barasat", "Purnia", "Satna", "Mau", "Sonipat", "Farrukhabad",
            "Sagar", "Rourkela", "Durg", "Imphal", "Ratlam", "Hapur", "Arrah", "Karimnagar",
            "Anantapur", "Etawah", "Ambernath", "North Dumdum", "Bharatpur", "Begusarai", "New Delhi",
            "Gandhidham", "Baranagar", "Tiruvottiyur", "Pondicherry", "Sikar", "Thoothukudi", "Rewa",
            "Mirzapur", "Raichur", "Pali", "Ramagundam[35]", "Haridwar", "Vijayanagaram", "Katihar",
            "Nagercoil", "Sri Ganganagar", "Karawal Nagar", "Mango", "Thanjavur", "Bulandshahr",
            "Uluberia", "Murwara", "Sambhal", "Singrauli", "Nadiad", "Secunderabad", "Naihati",
            "Yamunanagar", "Bidhan Nagar", "Pallavaram", "Bidar", "Munger", "Panchkula", "Burhanpur",
            "Raurkela Industrial Township", "Kharagpur", "Dindigul", "Gandhinagar", "Hospet", "Nangloi Jat",
            "English Bazar", "Ongole", "Deoghar", "Chapra", "Haldia", "Khandwa", "Nandyal", "Chittoor[36]",
            "Morena", "Amroha", "Anand", "Bhind", "Bhalswa Jahangir Pur", "Madhyamgram", "Bhiwani",
            "Navi MumbaiPanvel Raigad", "Baharampur", "Ambala", "Morvi", "Fatehpur", "Rae Bareli",
            "Khora", "Bhusawal", "Orai", "Bahraich", "Vellore", "Mahesana", "Sambalpur", "Raiganj",
            "Sirsa", "Danapur", "Serampore", "Sultan Pur Majra", "Guna", "Jaunpur", "Panvel", "Shivpuri",
            "Surendranagar Dudhrej", "Unnao", "Hugli and Chinsurah", "Alappuzha", "Kottayam", "Machilipatnam",
            "Shimla", "Adoni", "Udupi", "Tenali", "Proddatur", "Saharsa", "Hindupur", "Sasaram", "Hajipur",
            "Bhimavaram", "Dehri", "Madanapalle", "Siwan", "Bettiah", "Guntakal", "Srikakulam", "Motihari",
            "Dharmavaram", "Gudivada", "Narasaraopet", "Suryapet", "Bagaha", "Tadipatri", "Kishanganj",
            "Karaikudi", "Miryalaguda", "Jamalpur", "Kavali", "Tadepalligudem", "Amaravati", "Buxar",
            "Jehanabad", "Aurangabad", "Gangtok[48]"
    };
}
