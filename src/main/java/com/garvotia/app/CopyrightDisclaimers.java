package com.garvotia.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvotia.app.utils.BaseActivity;

/**
 * Overrides two hooks declared by BaseActivity, activityLayout and hasUpNavigation, as well as the
 * options-menu callback.
 */
public class CopyrightDisclaimers extends BaseActivity {
    TextView copyright;
    /**
     * An HTML fragment, not a full document: a style block, then sections that each have a big
     * heading inside a paragraph, followed by body paragraphs and bulleted lists covering terms of
     * service, acceptable use, a disclaimer, the privacy policy and contact details. The style
     * rules force 14px text with !important so inline style attributes on span tags cannot enlarge
     * it, and they set a 150% line height. They stretch images to full width with automatic
     * height, and let long words and links break so that long addresses wrap instead of widening
     * the page.
     */
    String txtCopyright = "<style>img{display: block; width: 100%!important; height: auto!important; border:none!important; font-size: 14px!important;} body {font-size: 14px!important; line-height: 150%!important; word-wrap:break-word;} a{word-wrap:break-word; font-size: 14px; color: #e7b506} span[style]{font-size:14px!important;}</style> <p><big>Summit Leaf Studio</big></p>" +
            "        <p>&#169; 2015 Summit Leaf Studio</p>" +
            "        <p><big>Version</big></p> " +
            "        <p>2.0.5</p>" +
            "        <p><big>Terms of Service</big></p> " +
            "        <p>By accessing, downloading or installing Summit Leaf Studio products (henceforth referred to as “Products”) which include both the website " +
            " <a href=\"http://summitleaf.example\">(www.summitleaf.example)</a> and associated mobile apps, you agree to be bound by our Terms of Service, Privacy Policy and Community Standards (henceforth referred to as “Terms”). Summit Leaf Studio reserves to right to revoke subscriptions and/or purchases if the Products are used in a manner that is inappropriate with our Terms. " +
            "</p>" +
            "        <p><big>What is okay?</big></p> " +
            "        <p>Personal use of our Products is okay as long as you acquired it legally and your use of the product doesn’t clash with what we think is not okay.</p> " +
            "        <p><big>What is not okay?</big></p> " +
            "        <p>Unless Summit Leaf Studio has granted you explicit written permission, you cannot:</p>" +
            "        <ul><li> reverse engineer, decompile or attempt to extract the source code of our Products or any part of it</li>" +
            "        <li> copy, translate, modify, redistribute or store the contents of our Products or any part of it in any form or through any medium unless such content has been explicitly attributed otherwise.</li>" +
            "        <li> modify the Product or any part of it</li>" +
            "        <li> incorporate the Product or any part of it in other systems or applications.</li></ul><br\\>" +
            "        <p><big>Community Standards</big></p> " +
            "        <p>Summit Leaf Studio provides a platform where users can review local services in order to help the community. Summit Leaf Studio reserves the rights to remove posts that conflicts with our Terms. By using this platform you agree not to:</p>" +
            "        <ul><li> defame, abuse, harass, stalk, threaten or otherwise violate the legal rights (such as rights of privacy and publicity) of others</li>" +
            "        <li> upload, post, transmit or otherwise make available any inappropriate, defamatory, obscene, or unlawful content</li>" +
            "        <li> upload, post, transmit or otherwise make available materials with the intention of promoting a brand, product, service or other commercial interest.</li>" +
            "        <li> impersonate another person or entity, or falsify or delete any author attributions or proprietary designations or labels of the origin or source of Content, software or other material;</li>" +
            "        <li> restrict or inhibit any other user from using and enjoying the Products</li>" +
            "        <li> create user accounts by automated means or under false or fraudulent pretenses;</li>" +
            "        <li> promote physical harm or injury against any group or individual; or</li>" +
            "        <li> transmit any viruses, worms, defects, Trojan horses, or any items of a destructive nature.</li></ul><br\\>" +
            "        <p><big>Disclaimer</big></p> " +
            "        <p>Summit Leaf Studio has worked hard to bring together accurate and up to date information in our Products. However, travelling by its very virtue is prone to unexpected events. Please read the chapters under the Safety Section very carefully. In spite of all the good things we have put in the app, Summit Leaf Studio is unable to:" +
            "        provide a warranty about the completeness or accuracy of the content provided in the Products." +
            "        bear any responsibility for any inconvenience or accident resulting from the advice and information given in our Products.</p>" +
            "        <p><big>Privacy Policy</big></p> " +
            "        <p>This privacy policy governs your use of all software applications created by Summit Leaf Studio. The Applications created by Summit Leaf Studio are travel guidebook mobile applications which provide location based information and a platform for users to review/rate some services found in the region covered by the Application.</p>" +
            "        <p><big>What information does the Application obtain and how is it used?</big></p> " +
            "        <p><big>User Provided Information</big></p> " +
            "        <p>The Application obtains the information you provide when you download the Application. When you use some features of the Application, you will generally provide (a) your name and email address. (b) information you provide us when you contact us for help (c) information you enter into our system when using the Application, such as reviews and ratings." +
            "        We may also use the information you provided us to contact your from time to time to provide you with important information, required notices and marketing promotions.</p>" +
            "        <p><big>Automatically Collected Information</big></p> " +
            "        <p>In addition, the Application may collect certain information automatically, including, but not limited to, the type of mobile device you use, your mobile devices unique device ID, the IP address of your mobile device, your mobile operating system, the type of mobile Internet browsers you use, and information about the way you use the Application.</p>" +
            "        <p><big>Does the Application collect precise real time location information of the device?</big></p>" +
            "        <p>When you visit the mobile application, we may use GPS technology (or other similar technology) to determine your current location. We will not share your precise current location with other users or partners. " +
            "        If you do not want us to use your location for the purposes set forth above, you should turn off the location services for the mobile application located in your account settings or in your mobile phone settings and/or within the mobile application.</p>" +
            "        <p><big>Do third parties see and/or have access to information obtained by the Application?</big></p> " +
            "        <p>Yes. We will share your information with third parties only in the ways that are described in this privacy statement." +
            "        We may disclose User Provided and Automatically Collected Information:</p>" +
            "        <ul><li> as required by law, such as to comply with a subpoena, or similar legal process;</li>" +
            "        <li> when we believe in good faith that disclosure is necessary to protect our rights, protect your safety or the safety of others, investigate fraud, or respond to a government request;</li>" +
            "        <li> with our trusted services providers who work on our behalf, do not have an independent use of the information we disclose to them, and have agreed to adhere to the rules set forth in this privacy statement.</li>" +
            "        <li> if Summit Leaf Studio is involved in a merger, acquisition, or sale of all or a portion of its assets, you will be notified via email and/or a prominent notice on our Web site of any change in ownership or uses of this information, as well as any choices you may have regarding this information.</li></ul><br\\>" +
            "        <p><big>What are my opt-out rights?</big></p> " +
            "        <p>You can stop all collection of information by the Application easily by uninstalling the Application. You may use the standard uninstall processes as may be available as part of your mobile device or via the mobile application marketplace or network.</p>" +
            "        <p><big>Data Retention Policy, Managing Your Information</big></p> " +
            "        <p>We will retain User Provided data for as long as you use the Application and for a reasonable time thereafter. We will retain Automatically Collected information for up to 24 months and thereafter may store it in aggregate. However, the reviews and rating content that you provide through the Applications will be exempt from this arrangement. If you’d like us to delete all User Provided Data that you have provided via the Application, please contact us at <a href=\"mailto:contact@summitleaf.example\">contact@summitleaf.example</a> and we will respond in a reasonable time. Please note that some or all of the User Provided Data may be required in order for the Application to function properly.</p>" +
            "        <p><big>Children</big></p> " +
            "        <p>We do not use the Application to knowingly solicit data from or market to children under the age of 13. If a parent or guardian becomes aware that his or her child has provided us with information without their consent, he or she should contact us at <a href=\"mailto:contact@summitleaf.example\">contact@summitleaf.example</a>. We will delete such information from our files within a reasonable time.</p>" +
            "        <p><big>External links</big></p> " +
            "        <p>If any part of the Application links you to other websites/Mobile applications, those external websites/applications do not operate under this Privacy Policy. We recommend that you examine the privacy statements posted on those other Web sites to understand their procedures for collecting, using, and disclosing personal information.</p>" +
            "        <p><big>Security</big></p> " +
            "        <p>We are concerned about safeguarding the confidentiality of your information. We provide physical, electronic, and procedural safeguards to protect information we process and maintain. For example, we limit access to this information to authorized employees who need to know that information in order to operate, develop or improve our Application. Please be aware that, although we endeavor provide reasonable security for information we process and maintain, no security system can prevent all potential security breaches.</p>" +
            "        <p><big>Changes</big></p> " +
            "        <p>This Privacy Policy may be updated from time to time for any reason. We will notify you of any changes to our Privacy Policy by posting the new Privacy Policy here and informing you via email or text message. You are advised to consult this Privacy Policy regularly for any changes, as continued use is deemed approval of all changes. You can check the history of this policy by clicking here.</p>" +
            "        <p><big>Your Consent</big></p> " +
            "        <p>By using the Application, you are consenting to our processing of your information as set forth in this Privacy Policy now and as amended by us. \"Processing,” means using cookies on a computer/handheld device or using or touching information in any way, including, but not limited to, collecting, storing, deleting, using, combining and disclosing information. " +
            "        <p><big>Contact us</big></p> " +
            "        <p>If you have any questions regarding privacy while using the Application, or have questions about our practices, please contact us via email at <a href=\"mailto:contact@summitleaf.example\">contact@summitleaf.example</a>.</p>";

    @Override
    public int activityLayout() {
        // Layout id returned to BaseActivity; the layout must contain a WebView with id
        // web_container, since onCreate casts and uses that view without a null check.
        return R.layout.activity_copyright_disclaimer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById below relies on the content view being set during this call.
        super.onCreate(savedInstanceState);
        // The cast expects a WebView: a view with that id of another type throws
        // ClassCastException, and a missing one gives null, which fails at the next line.
        WebView wv =
                (WebView)findViewById(R.id.web_container);
        // parseColor accepts the #RRGGBB form used here and throws IllegalArgumentException on a
        // malformed string. The page's own style sets no body background, so this colour shows
        // behind the text.
        wv.setBackgroundColor(Color.parseColor("#F3EFE4"));
        // loadDataWithBaseURL is used instead of loadData because the text holds '#' and '%' (in
        // the CSS colour and the 100% and 150% values), which loadData would need percent-encoded.
        // The MIME type is text/html and the encoding UTF-8, which covers the curly quotes and
        // apostrophes written directly in the literal; the history URL is null.
        wv.loadDataWithBaseURL("", txtCopyright, "text/html", "UTF-8", null);

        // getSupportActionBar returns null when the activity's theme provides no action bar, so
        // the title is set only when one exists; the title is a literal string, not a string
        // resource.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Copyright & Disclaimers");
        }
    }

    @Override
    public boolean hasUpNavigation() {
        // Returns true unconditionally, so every instance of this screen reports that it offers up
        // navigation.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item, the action bar's up arrow, is handled here; any other id goes
        // straight on to the superclass.
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // After finish there is no break, so control falls into default and breaks there;
                // either way the item is still passed to super.onOptionsItemSelected and its
                // result is returned.
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
