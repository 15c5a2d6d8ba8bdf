// The lexer half of PropertyAssociation.g: its token types are PropertyAssociationParser's constants.
lexer grammar PropertyAssociationLexer;

// the parser's token types (ID=4 ... COMMENT=12, '=>'=13 ... 'binding'=24), from imports/
options { tokenVocab = PropertyAssociation; }

@header { package com.galtebex.atc.meta.sysml2aadl; }

T__13 : '=>' ;
T__14 : '::' ;
T__15 : '(' ;
T__16 : ',' ;
T__17 : ')' ;
T__18 : '..' ;
T__19 : 'reference' ;
T__20 : 'applies' ;
T__21 : 'to' ;
T__22 : '.' ;
T__23 : 'in' ;
T__24 : 'binding' ;

ID : LETTER (LETTER | DIGIT | SPECIAL)* ;

// a REAL only where a digit follows the '.', so that 1..5 stays INT '..' INT
INT : DIGIT+ ( ('.' DIGIT) => '.' DIGIT+ { $type = REAL; } )? ;

STRING : '"' (~'"')* '"' ;

fragment LETTER : 'a'..'z' | 'A'..'Z' ;

fragment DIGIT : '0'..'9' ;

fragment SPECIAL : '_' ;

WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;

COMMENT : '--' (~('\n' | '\r'))* { $channel = HIDDEN; } ;
