/*
 * Fills its public fields from an XML configuration stream read with XmlPullParser. parse walks
 * the document, and when it meets a PS, EX, PX, MW or EM start tag it hands the same parser to a
 * section method. That method pulls events until the section's end tag and returns, so parse
 * resumes right after it. Text of any other tag is stored in a scalar field chosen by the tag
 * name. List fields are only appended to, so parsing twice into one instance accumulates entries,
 * while scalar fields take the last value read.
 */
package com.dalsalio.TrustDefender.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TrustConfig {

    private static final String tag = TagUtil.tagOf(TrustConfig.class);

    /**
     * The scalar fields below keep their defaults unless the matching tag appears: O sets
     * startTime, D duration, w configVersion, cpath configPath, Q queryLimit, N name, SN
     * serialNumber and S secret.
     */
    public long startTime = 0;

    public long duration = 0;

    public String configVersion = "";

    /**
     * Appended from each P element inside a PS section.
     */
    public final ArrayList<String> packageNames = new ArrayList<>();

    /**
     * Holds each E value in an EX section that parses as a URI.
     */
    public final ArrayList<URI> endpoints = new ArrayList<>();

    /**
     * Stays null until an MW section is met; each MW section starts a fresh set, so a later one
     * replaces the earlier hashes.
     */
    @Nullable
    public HashSet<String> hashes = null;

    public String configPath = "";

    public int queryLimit = 0;

    /**
     * Null until a PX section is parsed; then holds the KeyNamer encoding of the listed permission
     * names.
     */
    @Nullable
    public short[] permissionHashes = null;

    public String name = "";

    public String serialNumber = "";

    public String secret = "";

    /**
     * Text of each M element inside an EM section.
     */
    public final ArrayList<String> messages = new ArrayList<>();

    TrustConfig() {
    }

    private void parseMessages(@Nonnull final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String currentTag = "";
        // Advances first, since the current event is still the section's own start tag; every
        // section method opens this way.
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    break;
                case XmlPullParser.END_TAG:
                    // Only the section's closing tag ends the method; nested end tags just clear
                    // the current tag.
                    if (parser.getName().equals("EM")) {
                        return;
                    }
                    // Clearing the tag keeps whitespace between elements, such as after a closing
                    // M tag, from being taken as a message.
                    currentTag = null;
                    break;
                case XmlPullParser.TEXT:
                    if (currentTag != null && currentTag.equals("M")) {
                        messages.add(parser.getText());
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                case XmlPullParser.START_DOCUMENT:
                    break;
                default:
                    TagUtil.log(tag, "Found unexpected event type: " + event);
                    break;
            }
            event = parser.next();
        }
    }

    private void parseEndpoints(@Nonnull final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String currentTag = "";
        int event = parser.next();
        // If the document ends before the closing tag, the loop stops at END_DOCUMENT instead.
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("EX")) {
                        return;
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Text that is not valid URI syntax is dropped by the empty catch, so one bad
                    // entry does not stop the section.
                    if (currentTag != null && currentTag.equals("E")) {
                        try {
                            endpoints.add(new URI(parser.getText()));
                        } catch (URISyntaxException e) {
                        }
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                case XmlPullParser.START_DOCUMENT:
                    break;
                default:
                    TagUtil.log(tag, "Found unexpected event type: " + event);
                    break;
            }
            event = parser.next();
        }
    }

    private void parsePackages(@Nonnull final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String currentTag = "";
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("PS")) {
                        return;
                    }
                    currentTag = null;
                    break;
                case XmlPullParser.TEXT:
                    if (currentTag != null && currentTag.equals("P")) {
                        packageNames.add(parser.getText());
                    }
                    break;
                // Unlike the other sections, every other event type here is ignored without
                // logging.
                default:
                    break;
            }
            event = parser.next();
        }
    }

    private void parseHashes(@Nonnull final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String currentTag = "";
        int event = parser.next();
        // Created before the loop, so an empty MW section still leaves an empty, non-null set.
        hashes = new HashSet<>();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("MW")) {
                        return;
                    }
                    currentTag = null;
                    break;
                case XmlPullParser.TEXT:
                    if (currentTag != null && currentTag.equals("H")) {
                        hashes.add(parser.getText());
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
    }

    private void parsePermissions(@Nonnull final XmlPullParser parser)
            throws XmlPullParserException, IOException {
        String currentTag = "";
        int event = parser.next();
        ArrayList<String> permissionsList = new ArrayList<>();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    currentTag = parser.getName();
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("PX")) {
                        // Convert the collected permission names to their short codes
                        permissionHashes = KeyNamer.getInstance().encode(permissionsList.toArray(new String[0]));
                        return;
                    }
                    currentTag = null;
                    break;
                case XmlPullParser.TEXT:
                    if (currentTag != null && currentTag.equals("P")) {
                        String permissionString = parser.getText();

                        // A permission name without a '.' is taken as an Android permission.
                        if (permissionString.indexOf('.') < 0) {
                            // For example, CAMERA becomes android.permission.CAMERA, while a
                            // dotted name such as a.b.C is kept as written.
                            permissionsList.add("android.permission." + permissionString);
                        } else {
                            permissionsList.add(permissionString);
                        }
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                case XmlPullParser.START_DOCUMENT:
                    break;
                default:
                    TagUtil.log(tag, "Found unexpected event type: " + event);
                    break;
            }
            event = parser.next();
        }
        // Reached only when the stream ends before the PX closing tag; the names gathered so far
        // are still encoded.
        permissionHashes = KeyNamer.getInstance().encode(permissionsList.toArray(new String[0]));
    }

    final void parse(@Nullable final InputStream inputStream) throws InterruptedIOException {
        // A null stream leaves every field unchanged.
        if (inputStream == null) { return; }

        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // The reader decodes with the platform default charset.
            parser.setInput(new InputStreamReader(inputStream));
            String currentTag = null;
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Each section method consumes events up to its own end tag, so parse
                        // never sees that end tag and the next() call below moves past it.
                        if (parser.getName().equals("PS")) {
                            parsePackages(parser);
                        } else if (parser.getName().equals("EX")) {
                            parseEndpoints(parser);
                        } else if (parser.getName().equals("PX")) {
                            parsePermissions(parser);
                        } else if (parser.getName().equals("MW")) {
                            parseHashes(parser);
                        } else if (parser.getName().equals("EM")) {
                            parseMessages(parser);
                        } else  {
                            // Any other tag, including a wrapper with no field of its own, is only
                            // remembered so its text can be matched below.
                            currentTag = parser.getName();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Clear the last tag name
                        currentTag = null;
                        break;

                    case XmlPullParser.TEXT:
                        // End tags seen here reset currentTag, so whitespace after a closing tag
                        // is ignored; names are compared case-sensitively and a repeated tag
                        // overwrites the earlier value.
                        if (currentTag != null) {
                            if (currentTag.equals("w")) {
                                configVersion = parser.getText();
                            } else if (currentTag.equals("O")) {
                                // Non-numeric text throws NumberFormatException, which ends the
                                // whole parse below; fields read before it keep their values.
                                startTime = Long.valueOf(parser.getText());
                            } else if (currentTag.equals("D")) {
                                duration = Long.valueOf(parser.getText());
                            } else if (currentTag.equals("cpath")) {
                                configPath = parser.getText();
                            } else if (currentTag.equals("Q")) {
                                // Values outside int range, such as 3000000000, also throw
                                // NumberFormatException here.
                                queryLimit = Integer.valueOf(parser.getText());
                            } else if (currentTag.equals("N")) {
                                name = parser.getText();
                            } else if (currentTag.equals("S")) {
                                secret = parser.getText();
                            } else if (currentTag.equals("SN")) {
                                serialNumber = parser.getText();
                            }
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (final InterruptedIOException ignore) {
            // Interruption is passed on to the caller as a fresh InterruptedIOException without
            // the original message, while other I/O failures are swallowed.
            throw new InterruptedIOException();
        } catch (final IOException | NumberFormatException ignore) {
            // we simply give up
        } catch (final XmlPullParserException e) {
            // A malformed document stops parsing and is logged; values already assigned stay in
            // place.
            TagUtil.logError(tag, "XML Parse Error", e);
        }
    }
}
