/*
 * Holds one activation payload split into fields, plus the values filled in while activation runs.
 * The Challenge is set at construction, then ActivationCode, SeedKey and DecryptedSeed are filled
 * in later. FromPipeDelimitedData reads seven '|'-separated fields in a fixed order and keeps the
 * whole input as Data. ContainsClient checks the semicolon list in Clients for this client's id.
 */
package com.drasalix.votpclientjava;

import java.util.ArrayList;
import java.util.List;

public class ActivationInfo {

    public ActivationInfo(String data, String id, String user, String clients, String encryptedSeed, String phone, String url, String signature)
    {
        this.Data = data;
        this.ID = id;
        this.User = user;
        this.Clients = clients;
        this.EncryptedSeed = encryptedSeed;
        this.Phone = phone;
        this.Url = url;
        this.Signature = signature;
        // Each instance gets its own fresh challenge, so the challenge sent for the activation
        // code and the one used to derive the seed key must come from the same instance.
        Challenge = KeyfileHelper.GenerateChallenge();
    }

    /**
     * Full original payload; ActivationPanel verifies the signature over this whole string.
     */
    public String Data;
    public String ID;
    public String User;
    public String Clients;
    public String EncryptedSeed;
    public String DecryptedSeed;
    public String Phone;
    public String Url;
    public String Challenge;
    public String ActivationCode;
    public String SeedKey;
    public String Signature;

    public List<String> GetClientsAsList()
    {
        // Entries are trimmed, so "Other; JavaDes " still matches CLIENT_ID.
        String[] clientsSplit = Clients.split(";");
        List<String> clientList = new ArrayList<String>();
        for(String client : clientsSplit)
        {
            clientList.add(client.trim());
        }

        return clientList;
    }

    public static final String CLIENT_ID = "JavaDes";

    public boolean ContainsClient()
    {
        return GetClientsAsList().contains(CLIENT_ID);
    }

    public static ActivationInfo FromAnyData(String data)
    {
        return FromPipeDelimitedData(data);
    }

    public static ActivationInfo FromPipeDelimitedData(String data)
    {
        String origData = data;
        String id = "";
        String user = "";
        String clients = "";
        String encryptedSeed = "";
        String phone = "";
        String url = "";
        String signature = "";


        int index = Integer.MIN_VALUE;
        String value = "";

        // Field order is id|user|clients|encryptedSeed|phone|url|signature. Fewer than six '|'
        // makes substring(index + 1) go past the end and throw. Text after a seventh '|' is
        // dropped: "a|b|c|d|e|f|g|h" gives signature "g".
        for(int i= 0;i < 7;i++)
        {
            index = data.indexOf('|');
            if(index < 0)
            {
                index = data.length();
            }

            value = data.substring(0,index);

            switch(i)
            {
                case 0:
                    id  = value;
                    break;
                case 1:
                    user  = value;
                    break;
                case 2:
                    clients  =  value;
                    break;
                case 3:
                    encryptedSeed  =  value;
                    break;
                case 4:
                    phone  =  value;
                    break;
                case 5:
                    url  =  value;
                    break;
                case 6:
                    signature  =  value;
                    break;
            }

            // The last field needs no cut, because nothing after it is read.
            if(i < 6)
                data = data.substring(index + 1);
        }

        return new ActivationInfo(origData, id, user, clients, encryptedSeed, phone, url, signature);
    }
}
