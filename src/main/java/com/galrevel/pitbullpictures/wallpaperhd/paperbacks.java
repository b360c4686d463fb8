package com.galrevel.pitbullpictures.wallpaperhd;

/**
 * Parses a comma-separated line of at least eight fields. Any failed check leaves the numbers at 0
 * and the strings at "". Example: "1,2,3,4,0,6,Ab C,x" gives 1,2,3,4,1,6,"abc","x".
 */
public class paperbacks {
    long first;
    long second;
    long third;
    long fourth;
    long fifth;
    long sixth;
    String seventh;
    String eighth;
    public paperbacks(String aftermath){
        String[]arr =aftermath.split(",");
        // Needs more than seven fields; fields after the eighth are ignored.
        if(arr.length>7)
        {
            // Spaces are stripped before each check, so " 12" counts as 12.
            if (isNumeric(arr[0].replace(" ","")))
            {
                if(isNumeric(arr[1].replace(" ","")))
                {
                    if(isNumeric(arr[2].replace(" ","")))
                    {
                        if(!isNumeric(arr[3].replace(" ","")))
                        {
                            first=0;
                            second=0;
                            third=0;
                            fourth=0;
                            fifth=0;
                            sixth=0;
                            seventh="";
                            eighth="";

                        }
                        else{
                            if(!isNumeric(arr[4].replace(" ",""))||!isNumeric(arr[5].replace(" ","")))
                            {
                                first=0;
                                second=0;
                                third=0;
                                fourth=0;
                                fifth=0;
                                sixth=0;
                                seventh="";
                                eighth="";
                            }
                            else
                            {
                                first=Long.parseLong(arr[0].replace(" ",""));
                                second=Long.parseLong(arr[1].replace(" ",""));
                                third=Long.parseLong(arr[2].replace(" ",""));
                                fourth=Long.parseLong(arr[3].replace(" ",""));
                                fifth=Long.parseLong(arr[4].replace(" ",""));
                                // Clamped to at least 1, so "0" or "-3" both become 1.
                                if(fifth<1)
                                    fifth=1;
                                sixth=Long.parseLong(arr[5].replace(" ",""));
                                // Only the seventh field is lower-cased; the eighth keeps its
                                // case.
                                seventh=arr[6].replace(" ","").toLowerCase();
                                eighth=arr[7].replace(" ","");
                            }
                        }

                    }
                    else
                    {
                        first=0;
                        second=0;
                        third=0;
                        fourth=0;
                        fifth=0;
                        sixth=0;
                        seventh="";
                        eighth="";
                    }
                }
                else
                {
                    first=0;
                    second=0;
                    third=0;
                    fourth=0;
                    fifth=0;
                    sixth=0;
                    seventh="";
                    eighth="";
                }
            }
            else
            {
                first=0;
                second=0;
                third=0;
                fourth=0;
                fifth=0;
                sixth=0;
                seventh="";
                eighth="";
            }
        }
        else
        {
            first=0;
            second=0;
            third=0;
            fourth=0;
            fifth=0;
            sixth=0;
            seventh="";
            eighth="";
        }

    }
    /**
     * True exactly when Long.parseLong accepts str: a leading sign is allowed, while "" and values
     * beyond the long range give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

}
