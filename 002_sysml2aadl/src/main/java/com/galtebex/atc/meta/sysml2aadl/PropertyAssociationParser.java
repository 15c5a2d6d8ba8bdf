package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.Classifier;
import org.osate.aadl2.ContainedNamedElement;
import org.osate.aadl2.EnumerationLiteral;
import org.osate.aadl2.EnumerationType;
import org.osate.aadl2.ListValue;
import org.osate.aadl2.ModalPropertyValue;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.ReferenceValue;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.UnitLiteral;
import org.osate.xtext.aadl2.properties.linking.PropertiesLinkingService;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

public class PropertyAssociationParser extends Parser
{
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "ID", "INT",
            "REAL", "STRING", "LETTER", "DIGIT", "SPECIAL", "WS", "COMMENT", "'=>'", "'::'", "'('", "','", "')'",
            "'..'", "'reference'", "'applies'", "'to'", "'.'", "'in'", "'binding'" };

    public static final int EOF = -1;
    public static final int T__13 = 13;
    public static final int T__14 = 14;
    public static final int T__15 = 15;
    public static final int T__16 = 16;
    public static final int T__17 = 17;
    public static final int T__18 = 18;
    public static final int T__19 = 19;
    public static final int T__20 = 20;
    public static final int T__21 = 21;
    public static final int T__22 = 22;
    public static final int T__23 = 23;
    public static final int T__24 = 24;
    public static final int ID = 4;
    public static final int INT = 5;
    public static final int REAL = 6;
    public static final int STRING = 7;
    public static final int LETTER = 8;
    public static final int DIGIT = 9;
    public static final int SPECIAL = 10;
    public static final int WS = 11;
    public static final int COMMENT = 12;

    @Override
    public String[] getTokenNames() {
        return tokenNames;
    }

    @Override
    public String getGrammarFileName() {
        return "PropertyAssociation.g";
    }

    public PropertyAssociationParser(TokenStream input,
            Collection<AadlPackage> packages) {
        this(input);
        this.packages = packages;
    }

    public PropertyAssociationParser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }

    public PropertyAssociationParser(TokenStream input, RecognizerSharedState state) {
        super(input, state);
    }

    private Collection<AadlPackage> packages;
    private Aadl2Factory Aadl2F = Aadl2Factory.eINSTANCE;

    // findByName works on things that have names
    private <T extends NamedElement> T findByName(Collection<T> elements,
            String name) {
        for (T element : elements) {
            if (name.equalsIgnoreCase(element.getName())) {
                return element;
            }
        }
        throw new ParseException("Failed to find " + name);
    }

    // find a named child of context by name
    private NamedElement findOwnedElement(NamedElement context, String name) {
        Collection<NamedElement> ownedElements = Utils.filterSubclass(context.getOwnedElements(),
                NamedElement.class);
        return findByName(ownedElements, name);
    }



    protected void ignore(Stack<Void> toBeIgnored, List<Void> toBeIgnored2,
            ArrayList<Void> toBeIgnored3) {
    }

    // $ANTLR start "property_association"

    public final PropertyAssociation property_association(
        NamedElement context
    )  throws RecognitionException {
        PropertyAssociation pa = null;


        Property property_name1 = null;

        try {
            {
                pushFollow(FOLLOW_property_name_in_property_association57);
                property_name1 = property_name();
                state._fsp--;

                match(input,13,FOLLOW_13_in_property_association59);

                pa = Aadl2F.createPropertyAssociation();
                pa.setProperty(property_name1);

                pushFollow(FOLLOW_property_value_in_property_association74);
                property_value(context, property_name1,pa.createOwnedValue());

                state._fsp--;

                int alt1=2;
                int LA1_0 = input.LA(1);

                if ( (LA1_0==20) ) {
                    alt1=1;
                }
                switch (alt1) {
                    case 1 :
                        {
                            pushFollow(FOLLOW_applies_to_in_property_association81);
                            applies_to(context, pa);

                            state._fsp--;


                        }
                        break;

                }

                int alt2=2;
                int LA2_0 = input.LA(1);

                if ( (LA2_0==23) ) {
                    alt2=1;
                }
                switch (alt2) {
                    case 1 :
                        {
                            pushFollow(FOLLOW_in_binding_in_property_association89);
                            in_binding(context, pa);

                            state._fsp--;


                        }
                        break;

                }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return pa;
    }
    // $ANTLR end "property_association"



    // $ANTLR start "property_name"

    public final Property property_name() throws RecognitionException {
        Property prop = null;
        Token name=null;
        Token set=null;

        try {
            {
                int alt3=2;
                int LA3_0 = input.LA(1);

                if ( (LA3_0==ID) ) {
                    int LA3_1 = input.LA(2);

                    if ( (LA3_1==14) ) {
                        alt3=2;
                    }
                    else if ( (LA3_1==13) ) {
                        alt3=1;
                    }
                    else {
                        NoViableAltException nvae =
                            new NoViableAltException("", 3, 1, input);

                        throw nvae;
                    }
                }
                else {
                    NoViableAltException nvae =
                        new NoViableAltException("", 3, 0, input);

                    throw nvae;
                }
                switch (alt3) {
                    case 1 :
                        {
                            name=(Token)match(input,ID,FOLLOW_ID_in_property_name119);
                            prop = EMFIndexRetrieval.getPropertyDefinitionInWorkspace((name!=null?name.getText():null));

                        }
                        break;
                    case 2 :
                        {
                            set=(Token)match(input,ID,FOLLOW_ID_in_property_name129);
                            match(input,14,FOLLOW_14_in_property_name131);
                            name=(Token)match(input,ID,FOLLOW_ID_in_property_name135);
                            prop = EMFIndexRetrieval.getPropertyDefinitionInWorkspace((set!=null?set.getText():null)+"::"+(name!=null?name.getText():null));

                        }
                        break;

                }

                if(prop == null) {
                    throw new ParseException("Unknown property");
                }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return prop;
    }
    // $ANTLR end "property_name"


    // $ANTLR start "property_value"

    public final void property_value(
        NamedElement context, Property prop, ModalPropertyValue value
    )  throws RecognitionException {
        PropertyExpression pe = null;


        try {
            int alt4=2;
            int LA4_0 = input.LA(1);

            if ( ((LA4_0 >= ID && LA4_0 <= STRING)||LA4_0==19) ) {
                alt4=1;
            }
            else if ( (LA4_0==15) ) {
                alt4=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 4, 0, input);

                throw nvae;
            }
            switch (alt4) {
                case 1 :
                    {
                        pushFollow(FOLLOW_property_expression_in_property_value155);
                        pe = property_expression(context, prop);

                        state._fsp--;


                        value.setOwnedValue(pe);

                    }
                    break;
                case 2 :
                    {
                        pushFollow(FOLLOW_list_property_value_in_property_value164);
                        list_property_value(context, prop, value);

                        state._fsp--;


                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "property_value"



    // $ANTLR start "list_property_value"

    public final void list_property_value(
        NamedElement context, Property prop, ModalPropertyValue value
    )  throws RecognitionException {
        PropertyExpression pe = null;


         ListValue list = Aadl2F.createListValue();
                 value.setOwnedValue(list);
             
        try {
            {
                match(input,15,FOLLOW_15_in_list_property_value188);

                pushFollow(FOLLOW_property_expression_in_list_property_value196);
                pe = property_expression(context, prop);

                state._fsp--;


                list.getOwnedListElements().add(pe);

                loop5:
                    while (true) {
                        int alt5=2;
                        int LA5_0 = input.LA(1);

                        if ( (LA5_0==16) ) {
                            alt5=1;
                        }


                        switch (alt5) {
                            case 1 :
                                {
                                    match(input,16,FOLLOW_16_in_list_property_value206);

                                    pushFollow(FOLLOW_property_expression_in_list_property_value210);
                                    pe = property_expression(context, prop);

                                    state._fsp--;


                                    list.getOwnedListElements().add(pe);

                                }
                                break;

                            default :
                                break loop5;
                        }
                    }

                match(input,17,FOLLOW_17_in_list_property_value222);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "list_property_value"



    // $ANTLR start "property_expression"

    public final PropertyExpression property_expression(
        NamedElement context, Property prop
    )  throws RecognitionException {
        PropertyExpression expr = null;

        Token id=null;
        int vi =0;

        UnitLiteral au =null;

        int ai =0;

        UnitLiteral bu =null;

        int bi =0;

        UnitLiteral u =null;

        double vr =0.0;

        double ar =0.0;

        double br =0.0;

        String vs =null;


        try {
            int alt12=7;
            alt12 = dfa12.predict(input);
            switch (alt12) {
                case 1 :
                    {
                        pushFollow(FOLLOW_integer_in_property_expression240);
                        vi=integer();

                        state._fsp--;


                        u = null;

                        int alt6=2;
                        int LA6_0 = input.LA(1);

                        if ( (LA6_0==ID) ) {
                            alt6=1;
                        }
                        switch (alt6) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression242);
                                    u=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        if(u != null) {
                            expr = PropertyUtils.createIntegerValue(vi, u);
                        }
                        else {
                            expr = PropertyUtils.createIntegerValue(vi);
                        }

                    }
                    break;
                case 2 :
                    {
                        pushFollow(FOLLOW_integer_in_property_expression258);
                        ai=integer();

                        state._fsp--;


                        int alt7=2;
                        int LA7_0 = input.LA(1);

                        if ( (LA7_0==ID) ) {
                            alt7=1;
                        }
                        switch (alt7) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression262);
                                    au=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        match(input,18,FOLLOW_18_in_property_expression266);

                        pushFollow(FOLLOW_integer_in_property_expression270);
                        bi=integer();

                        state._fsp--;


                        int alt8=2;
                        int LA8_0 = input.LA(1);

                        if ( (LA8_0==ID) ) {
                            alt8=1;
                        }
                        switch (alt8) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression274);
                                    bu=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        if(au != null && bu != null) {
                            expr = PropertyUtils.createIntegerRangeValue(ai, au , bi, bu);
                        }
                        else {
                            expr = PropertyUtils.createIntegerRangeValue(ai, bi);
                        }

                    }
                    break;
                case 3 :
                    {
                        pushFollow(FOLLOW_real_in_property_expression288);
                        vr=real();

                        state._fsp--;


                        int alt9=2;
                        int LA9_0 = input.LA(1);

                        if ( (LA9_0==ID) ) {
                            alt9=1;
                        }
                        switch (alt9) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression290);
                                    u=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        if(u != null) {
                            expr = PropertyUtils.createRealValue(vr, u);
                        }
                        else {
                            expr = PropertyUtils.createRealValue(vr);
                        }

                    }
                    break;
                case 4 :
                    {
                        pushFollow(FOLLOW_real_in_property_expression306);
                        ar=real();

                        state._fsp--;


                        int alt10=2;
                        int LA10_0 = input.LA(1);

                        if ( (LA10_0==ID) ) {
                            alt10=1;
                        }
                        switch (alt10) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression310);
                                    au=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        match(input,18,FOLLOW_18_in_property_expression314);

                        pushFollow(FOLLOW_real_in_property_expression318);
                        br=real();

                        state._fsp--;


                        int alt11=2;
                        int LA11_0 = input.LA(1);

                        if ( (LA11_0==ID) ) {
                            alt11=1;
                        }
                        switch (alt11) {
                            case 1 :
                                {
                                    pushFollow(FOLLOW_units_in_property_expression322);
                                    bu=units(prop);

                                    state._fsp--;


                                }
                                break;

                        }


                        if(au != null && bu != null) {
                            expr = PropertyUtils.createRealRangeValue(ar, au , br, bu);
                        }
                        else {
                            expr = PropertyUtils.createRealRangeValue(ar, br);
                        }

                    }
                    break;
                case 5 :
                    {
                        pushFollow(FOLLOW_string_in_property_expression336);
                        vs=string();

                        state._fsp--;


                        expr = PropertyUtils.createStringValue(vs);

                    }
                    break;
                case 6 :
                    {
                        id=(Token)match(input,ID,FOLLOW_ID_in_property_expression344);

                        if((id!=null?id.getText():null).equalsIgnoreCase("true")) {
                            expr = PropertyUtils.createTrueFalseValue(true);
                        }
                        else if((id!=null?id.getText():null).equalsIgnoreCase("false")) {
                            expr = PropertyUtils.createTrueFalseValue(false);
                        }
                        else if(prop.getType() instanceof EnumerationType){

                            EnumerationType enumType = (EnumerationType)prop.getType();
                            EnumerationLiteral enumLiteral = enumType.findLiteral((id!=null?id.getText():null));
                            if(enumLiteral == null) {
                                throw new ParseException("Unknown enumeration literal: " + (id!=null?id.getText():null));
                            }

                            expr = PropertyUtils.createEnumValue(enumType.findLiteral((id!=null?id.getText():null)));
                        }
                        else {
                            throw new ParseException("Expected enumeration type for " + prop.getQualifiedName());
                        }


                    }
                    break;
                case 7 :
                    {
                        ReferenceValue rv = Aadl2F.createReferenceValue();

                        match(input,19,FOLLOW_19_in_property_expression362);

                        match(input,15,FOLLOW_15_in_property_expression364);

                        pushFollow(FOLLOW_contained_path_in_property_expression366);
                        contained_path(context, rv);

                        state._fsp--;


                        match(input,17,FOLLOW_17_in_property_expression369);

                        expr = rv;

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }
    // $ANTLR end "property_expression"



    // $ANTLR start "applies_to"

    public final void applies_to(
        NamedElement context, PropertyAssociation pa
    )  throws RecognitionException {
        try {
            {
                match(input,20,FOLLOW_20_in_applies_to392);

                match(input,21,FOLLOW_21_in_applies_to394);

                pushFollow(FOLLOW_contained_path_in_applies_to396);
                contained_path(context, pa.createAppliesTo());

                state._fsp--;


                loop13:
                    while (true) {
                        int alt13=2;
                        int LA13_0 = input.LA(1);

                        if ( (LA13_0==16) ) {
                            alt13=1;
                        }


                        switch (alt13) {
                            case 1 :
                                {
                                    match(input,16,FOLLOW_16_in_applies_to404);

                                    pushFollow(FOLLOW_contained_path_in_applies_to406);
                                    contained_path(context, pa.createAppliesTo());

                                    state._fsp--;


                                }
                                break;

                            default :
                                break loop13;
                        }
                    }

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "applies_to"



    // $ANTLR start "contained_path"

    public final void contained_path(
        NamedElement context, ContainedNamedElement root
    )  throws RecognitionException {
        Token name=null;

        try {
            {

                NamedElement curContext = context;

                name=(Token)match(input,ID,FOLLOW_ID_in_contained_path433);

                curContext = findOwnedElement(curContext, (name!=null?name.getText():null));
                root.createContainmentPathElement().setNamedElement(curContext);

                loop14:
                    while (true) {
                        int alt14=2;
                        int LA14_0 = input.LA(1);

                        if ( (LA14_0==22) ) {
                            alt14=1;
                        }


                        switch (alt14) {
                            case 1 :
                                {
                                    match(input,22,FOLLOW_22_in_contained_path448);

                                    name=(Token)match(input,ID,FOLLOW_ID_in_contained_path452);

                                    // resolve the next name inside the subcomponent's classifier
                                    if(curContext instanceof Subcomponent) {
                                        Subcomponent sub = (Subcomponent)curContext;
                                        if(sub.getComponentImplementation() != null) {
                                            curContext = sub.getComponentImplementation();
                                        }
                                        else if(sub.getComponentType() != null) {
                                            curContext = sub.getComponentType();
                                        }
                                    }

                                    curContext = findOwnedElement(curContext, (name!=null?name.getText():null));
                                    root.createContainmentPathElement().setNamedElement(curContext);

                                }
                                break;

                            default :
                                break loop14;
                        }
                    }

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "contained_path"



    // $ANTLR start "units"

    public final UnitLiteral units(Property prop) throws RecognitionException {
        UnitLiteral unit = null;

        Token id=null;

        try {
            {
                id=(Token)match(input,ID,FOLLOW_ID_in_units488);

                unit = PropertiesLinkingService.findUnitLiteral(prop, (id!=null?id.getText():null));
                if(unit == null) {
                    throw new ParseException("Unknown unit literal " + (id!=null?id.getText():null));
                }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return unit;
    }
    // $ANTLR end "units"



    // $ANTLR start "in_binding"

    public final void in_binding(
        NamedElement context, PropertyAssociation pa
    )  throws RecognitionException {
        classifier_reference_return reference =null;

        try {
            {
                match(input,23,FOLLOW_23_in_in_binding508);

                match(input,24,FOLLOW_24_in_in_binding510);

                match(input,15,FOLLOW_15_in_in_binding512);

                pushFollow(FOLLOW_classifier_reference_in_in_binding522);
                reference=classifier_reference(context);

                state._fsp--;


                pa.getInBindings().add((reference!=null?reference.classifier:null));

                loop15:
                    while (true) {
                        int alt15=2;
                        int LA15_0 = input.LA(1);

                        if ( (LA15_0==16) ) {
                            alt15=1;
                        }


                        switch (alt15) {
                            case 1 :
                                {
                                    match(input,16,FOLLOW_16_in_in_binding534);

                                    pushFollow(FOLLOW_classifier_reference_in_in_binding538);
                                    reference=classifier_reference(context);

                                    state._fsp--;


                                    pa.getInBindings().add((reference!=null?reference.classifier:null));

                                }
                                break;

                            default :
                                break loop15;
                        }
                    }

                match(input,17,FOLLOW_17_in_in_binding549);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
    }
    // $ANTLR end "in_binding"

    public static class classifier_reference_return extends ParserRuleReturnScope {
        public Classifier classifier;
    };


    // $ANTLR start "classifier_reference"

    public final PropertyAssociationParser.classifier_reference_return classifier_reference(
        NamedElement context
    )  throws RecognitionException {
        PropertyAssociationParser.classifier_reference_return retval = new PropertyAssociationParser.classifier_reference_return();
        retval.start = input.LT(1);


        Token packageName=null;
        Token typeName=null;
        Token implName=null;

        try {
            {
                int alt16=2;
                int LA16_0 = input.LA(1);

                if ( (LA16_0==ID) ) {
                    int LA16_1 = input.LA(2);

                    if ( (LA16_1==14) ) {
                        alt16=1;
                    }
                }
                switch (alt16) {
                    case 1 :
                        {
                            packageName=(Token)match(input,ID,FOLLOW_ID_in_classifier_reference575);

                            match(input,14,FOLLOW_14_in_classifier_reference577);

                        }
                        break;

                }


                typeName=(Token)match(input,ID,FOLLOW_ID_in_classifier_reference583);

                int alt17=2;
                int LA17_0 = input.LA(1);

                if ( (LA17_0==22) ) {
                    alt17=1;
                }
                switch (alt17) {
                    case 1 :
                        {
                            match(input,22,FOLLOW_22_in_classifier_reference586);

                            implName=(Token)match(input,ID,FOLLOW_ID_in_classifier_reference590);

                        }
                        break;

                }


                AadlPackage pkg = (AadlPackage) context.getNamespace().getOwner();

                if((packageName!=null?packageName.getText():null) != null) {
                    pkg = findByName(packages, (packageName!=null?packageName.getText():null));
                }

                String qName = (typeName!=null?typeName.getText():null);

                if((implName!=null?implName.getText():null) != null) {
                    qName += "." + (implName!=null?implName.getText():null);
                }

                retval.classifier = findByName(pkg.getOwnedPublicSection().getOwnedClassifiers(), qName);
                if(retval.classifier == null) {
                    throw new ParseException("Unknown classifier " + input.toString(retval.start,input.LT(-1)));
                }


                retval.stop = input.LT(-1);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }
    // $ANTLR end "classifier_reference"



    // $ANTLR start "integer"

    public final int integer() throws RecognitionException {
        int result = 0;

        Token INT2=null;

        try {
            {
                INT2=(Token)match(input,INT,FOLLOW_INT_in_integer616);

                result =  Integer.parseInt((INT2!=null?INT2.getText():null));

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }
    // $ANTLR end "integer"



    // $ANTLR start "real"

    public final double real() throws RecognitionException {
        double result = 0.0;

        Token REAL3=null;

        try {
            {
                REAL3=(Token)match(input,REAL,FOLLOW_REAL_in_real635);

                result =  Double.parseDouble((REAL3!=null?REAL3.getText():null));

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }
    // $ANTLR end "real"



    // $ANTLR start "string"

    public final String string() throws RecognitionException {
        String result = null;

        Token STRING4=null;

        try {
            {
                STRING4=(Token)match(input,STRING,FOLLOW_STRING_in_string654);

                result =  (STRING4!=null?STRING4.getText():null).substring(1,(STRING4!=null?STRING4.getText():null).length()-1);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return result;
    }
    // $ANTLR end "string"

    protected DFA12 dfa12 = new DFA12(this);
     static final String DFA12_eotS =
        "\f\uffff";

    static final String DFA12_eofS =
        "\u0001\uffff\u0001\u0007\u0001\n\u0003\uffff\u0001\u0007\u0002\uffff"+
        "\u0001\n\u0002\uffff";

    static final String DFA12_minS =
        "\u0003\u0004\u0003\uffff\u0001\u0010\u0002\uffff\u0001\u0010\u0002"+
        "\uffff";

    static final String DFA12_maxS =
        "\u0001\u0013\u0002\u0017\u0003\uffff\u0001\u0017\u0002\uffff\u0001"+
        "\u0017\u0002\uffff";

    static final String DFA12_acceptS =
        "\u0003\uffff\u0001\u0005\u0001\u0006\u0001\u0007\u0001\uffff\u0001"+
        "\u0001\u0001\u0002\u0001\uffff\u0001\u0003\u0001\u0004";

    static final String DFA12_specialS =
        "\f\uffff}>";

    static final String[] DFA12_transitionS = {
        "\u0001\u0004\u0001\u0001\u0001\u0002\u0001\u0003\u000b\uffff\u0001\u0005",
        "\u0001\u0006\u000b\uffff\u0002\u0007\u0001\b\u0001\uffff\u0001"+
        "\u0007\u0002\uffff\u0001\u0007",
        "\u0001\t\u000b\uffff\u0002\n\u0001\u000b\u0001\uffff\u0001\n"+
        "\u0002\uffff\u0001\n",
        "",
        "",
        "",
        "\u0002\u0007\u0001\b\u0001\uffff\u0001\u0007\u0002\uffff\u0001"+
        "\u0007",
        "",
        "",
        "\u0002\n\u0001\u000b\u0001\uffff\u0001\n\u0002\uffff\u0001\n",
        "",
        ""
    };

    static final short[] DFA12_eot = DFA.unpackEncodedString(DFA12_eotS);
    static final short[] DFA12_eof = DFA.unpackEncodedString(DFA12_eofS);
    static final char[] DFA12_min = DFA.unpackEncodedStringToUnsignedChars(DFA12_minS);
    static final char[] DFA12_max = DFA.unpackEncodedStringToUnsignedChars(DFA12_maxS);
    static final short[] DFA12_accept = DFA.unpackEncodedString(DFA12_acceptS);
    static final short[] DFA12_special = DFA.unpackEncodedString(DFA12_specialS);
    static final short[][] DFA12_transition;

    static {
        int numStates = DFA12_transitionS.length;
        DFA12_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA12_transition[i] = DFA.unpackEncodedString(DFA12_transitionS[i]);
        }
    }

    class DFA12 extends DFA {

        public DFA12(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 12;
            this.eot = DFA12_eot;
            this.eof = DFA12_eof;
            this.min = DFA12_min;
            this.max = DFA12_max;
            this.accept = DFA12_accept;
            this.special = DFA12_special;
            this.transition = DFA12_transition;
        }
        public String getDescription() {
            return "101:1: property_expression[NamedElement context, Property prop] returns [PropertyExpression expr] : ( integer ( units[$prop] )? | ai= integer (au= units[$prop] )? '..' bi= integer (bu= units[$prop] )? | real ( units[$prop] )? | ar= real (au= units[$prop] )? '..' br= real (bu= units[$prop] )? | string | ID | 'reference' '(' contained_path[context, rv] ')' );";
        }
    }


     
     
      
      
    public static final BitSet FOLLOW_property_name_in_property_association57 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_13_in_property_association59 = new BitSet(new long[]{0x00000000000880F0L});
    public static final BitSet FOLLOW_property_value_in_property_association74 = new BitSet(new long[]{0x0000000000900002L});
    public static final BitSet FOLLOW_applies_to_in_property_association81 = new BitSet(new long[]{0x0000000000800002L});
    public static final BitSet FOLLOW_in_binding_in_property_association89 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_property_name119 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_property_name129 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_14_in_property_name131 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_ID_in_property_name135 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_property_expression_in_property_value155 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_list_property_value_in_property_value164 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_15_in_list_property_value188 = new BitSet(new long[]{0x00000000000800F0L});
    public static final BitSet FOLLOW_property_expression_in_list_property_value196 = new BitSet(new long[]{0x0000000000030000L});
    public static final BitSet FOLLOW_16_in_list_property_value206 = new BitSet(new long[]{0x00000000000800F0L});
    public static final BitSet FOLLOW_property_expression_in_list_property_value210 = new BitSet(new long[]{0x0000000000030000L});
    public static final BitSet FOLLOW_17_in_list_property_value222 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_integer_in_property_expression240 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_units_in_property_expression242 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_integer_in_property_expression258 = new BitSet(new long[]{0x0000000000040010L});
    public static final BitSet FOLLOW_units_in_property_expression262 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_property_expression266 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_integer_in_property_expression270 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_units_in_property_expression274 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_real_in_property_expression288 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_units_in_property_expression290 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_real_in_property_expression306 = new BitSet(new long[]{0x0000000000040010L});
    public static final BitSet FOLLOW_units_in_property_expression310 = new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_property_expression314 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_real_in_property_expression318 = new BitSet(new long[]{0x0000000000000012L});
    public static final BitSet FOLLOW_units_in_property_expression322 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_string_in_property_expression336 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_property_expression344 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_19_in_property_expression362 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_15_in_property_expression364 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_contained_path_in_property_expression366 = new BitSet(new long[]{0x0000000000020000L});
    public static final BitSet FOLLOW_17_in_property_expression369 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_20_in_applies_to392 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_21_in_applies_to394 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_contained_path_in_applies_to396 = new BitSet(new long[]{0x0000000000010002L});
    public static final BitSet FOLLOW_16_in_applies_to404 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_contained_path_in_applies_to406 = new BitSet(new long[]{0x0000000000010002L});
    public static final BitSet FOLLOW_ID_in_contained_path433 = new BitSet(new long[]{0x0000000000400002L});
    public static final BitSet FOLLOW_22_in_contained_path448 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_ID_in_contained_path452 = new BitSet(new long[]{0x0000000000400002L});
    public static final BitSet FOLLOW_ID_in_units488 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_23_in_in_binding508 = new BitSet(new long[]{0x0000000001000000L});
    public static final BitSet FOLLOW_24_in_in_binding510 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_15_in_in_binding512 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_classifier_reference_in_in_binding522 = new BitSet(new long[]{0x0000000000030000L});
    public static final BitSet FOLLOW_16_in_in_binding534 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_classifier_reference_in_in_binding538 = new BitSet(new long[]{0x0000000000030000L});
    public static final BitSet FOLLOW_17_in_in_binding549 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_classifier_reference575 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_14_in_classifier_reference577 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_ID_in_classifier_reference583 = new BitSet(new long[]{0x0000000000400002L});
    public static final BitSet FOLLOW_22_in_classifier_reference586 = new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_ID_in_classifier_reference590 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_integer616 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_REAL_in_real635 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STRING_in_string654 = new BitSet(new long[]{0x0000000000000002L});

}
